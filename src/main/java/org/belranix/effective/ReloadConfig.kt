/*
 * Rereads config.yml from disk and passes the fresh config to the global Config.
 */
package org.belranix.effective

import org.belranix.effective.shadow.wutils.common.plugin.PluginStep
import org.belranix.effective.shadow.wutils.config.Config

object ReloadConfig : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        plugin.reloadConfig()
        // reloadConfig brings back the defaults from the jar, so the empty defaults must be set
        // again after it.
        plugin.config.setDefaults(Effective.EMPTY_CONFIGURATION)
        Config.global.reloadConfig(plugin.config)
    }
}
