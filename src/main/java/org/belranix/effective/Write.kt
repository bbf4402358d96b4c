/*
 * Closes the shared Effects instance, both on disable and during reload before Load runs.
 */
package org.belranix.effective

import org.belranix.effective.config.Effects
import org.belranix.effective.shadow.wutils.common.plugin.PluginStep

object Write : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        Effects.instance.close()
    }
}
