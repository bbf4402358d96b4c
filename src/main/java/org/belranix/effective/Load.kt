/*
 * At enable priority 7, the highest priority among the shown steps, loads everything registered
 * with the global Loader. It depends on InitializeLoader's registration, and Reload runs it again
 * at the end of its sequence.
 */
package org.belranix.effective

import org.belranix.effective.shadow.wutils.common.loadable.Loader
import org.belranix.effective.shadow.wutils.common.plugin.PluginStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope

@Step(scope = StepScope.ENABLE, priority = 7)
object Load : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        Loader.global.load(plugin)
    }
}
