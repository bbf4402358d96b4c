/*
 * At enable priority 6, registers the plugin's current config under "config.yml" with the global
 * Loader before Load runs. Reload calls it again after ReloadConfig so that the Loader receives
 * the newly read config.
 */
package org.belranix.effective

import org.belranix.effective.shadow.wutils.common.loadable.Loader
import org.belranix.effective.shadow.wutils.common.plugin.PluginStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope

@Step(scope = StepScope.ENABLE, priority = 6)
object InitializeLoader : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        Loader.global.registerConfig(
            "config.yml",
            plugin.config
        )
    }
}
