/*
 * At enable priority 5, prepares the global Config, then runs its nested ReloadConfig.
 */
package org.belranix.effective

import org.belranix.effective.shadow.wutils.common.plugin.CompositeStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope
import org.belranix.effective.shadow.wutils.config.Config

@Step(scope = StepScope.ENABLE, priority = 5)
object InitializeConfig : CompositeStep<Effective>(ReloadConfig) {
    override fun before(plugin: Effective) {
        with(Config.global) {
            // Depends on InitializeLogger, at priority 1, having already set Effective.log.
            log = Effective.log
            setConfigGenerator(plugin, "config.yml")
            // Generates config.yml through the generator set on the line above, so these two calls
            // must stay in this order.
            generateConfig()
        }
    }
}
