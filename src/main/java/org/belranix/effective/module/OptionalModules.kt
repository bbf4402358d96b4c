/*
 * Holds optional modules that each depend on an external plugin's class being loadable; a missing
 * one is logged and skipped instead of failing startup.
 */
package org.belranix.effective.module

import org.belranix.effective.command.EffectiveCommand
import org.belranix.effective.placeholder.EffectPlaceholders
import org.belranix.effective.shadow.google.guice.AbstractModule

val placeholderModule: AbstractModule = OptionalModule("me.clip.placeholderapi.PlaceholderAPI", "PlaceholderAPI not found, placeholders are not registered", { EffectPlaceholders::class.java })

val commandModule: AbstractModule = OptionalModule("dev.jorel.commandapi.CommandAPI", "CommandAPI not found, commands are not registered", { EffectiveCommand::class.java })

/**
 * Installs the ConnectionProvider module only when the connection API is present, so its !! lookup
 * is never reached without it.
 */
val connectionSourceModule: AbstractModule = OptionalAbstractModule("org.belranix.connection.api.ConnectionProvider", "ConnectionSource not found, can't establish database connection", ConnectionProvider)
