/*
 * Builds the root "effective" command with reload, apply and buy subcommands and registers it with
 * the plugin as soon as Guice constructs this class.
 */
package org.belranix.effective.command

import dev.jorel.commandapi.CommandAPICommand
import org.belranix.effective.Effective
import org.belranix.effective.config.Effects
import org.belranix.effective.shadow.google.guice.Inject
import org.belranix.effective.shadow.google.guice.Singleton

/**
 * Singleton scope means the init registration runs once per injector.
 */
@Singleton
class EffectiveCommand @Inject constructor(
    private val plugin: Effective,
    private val effects: Effects
) {

    init {
        registerCommand()
    }

    private fun registerCommand() {
        CommandAPICommand("effective")
            .withSubcommand(ReloadCommand(plugin).invoke())
            .withSubcommand(ApplyCommand(effects).invoke())
            .withSubcommand(BuyCommand(effects).invoke())
            .register(plugin)
    }

}
