/*
 * Runs as a disable step, closing the UserEffectManager taken from the injector that
 * InitializeInjector created.
 */
package org.belranix.effective

import org.belranix.effective.effect.UserEffectManager
import org.belranix.effective.shadow.wutils.common.plugin.PluginStep

object CloseConnection : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        plugin.injector.getInstance(UserEffectManager::class.java).close()
    }
}
