/*
 * At enable priority 4, builds the Guice injector in production stage from the plugin module and
 * the effects, connection, persistence, placeholder and command modules. The result is stored on
 * the plugin instance.
 */
package org.belranix.effective

import org.belranix.effective.module.connectionSourceModule
import org.belranix.effective.module.commandModule
import org.belranix.effective.module.effectsModule
import org.belranix.effective.module.persistenceModule
import org.belranix.effective.module.placeholderModule
import org.belranix.effective.module.PluginModule
import org.belranix.effective.shadow.google.guice.CreationException
import org.belranix.effective.shadow.google.guice.Guice
import org.belranix.effective.shadow.google.guice.Stage
import org.belranix.effective.shadow.wutils.common.plugin.PluginStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope

@Step(scope = StepScope.ENABLE, priority = 4)
object InitializeInjector : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        try {
            Effective.instance.injector = Guice.createInjector(
                Stage.PRODUCTION,
                PluginModule(plugin),
                effectsModule,
                connectionSourceModule,
                persistenceModule,
                placeholderModule,
                commandModule
            )
        } catch (exception: CreationException) {
            // A CreationException is only logged, so the injector is never assigned and enabling
            // goes on without it, even though CloseConnection later reads it.
            Effective.log.error("Guice injector creation exception", exception)
        }
    }
}
