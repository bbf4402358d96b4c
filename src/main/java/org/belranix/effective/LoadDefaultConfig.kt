/*
 * At enable priority 0, writes the bundled config.yml to the data folder if it is absent, then
 * loads the config.
 */
package org.belranix.effective

import org.belranix.effective.shadow.wutils.common.plugin.PluginStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope

@Step(scope = StepScope.ENABLE, priority = 0)
object LoadDefaultConfig : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        plugin.saveDefaultConfig()
        // Replacing the defaults taken from the jar with an empty section means that missing keys
        // fall back to the caller's own default, such as "INFO".
        plugin.config.setDefaults(Effective.EMPTY_CONFIGURATION)
    }
}
