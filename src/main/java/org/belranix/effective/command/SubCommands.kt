/*
 * Shared helpers for the subcommands: a key argument that suggests effect keys, checks that either
 * fail the command or notify the target, and a key accessor on parsed arguments. A failing check
 * throws a CommandAPI failure carrying localized components, which aborts the executor before any
 * effect lookup.
 */
package org.belranix.effective.command

import dev.jorel.commandapi.CommandAPIBukkit
import dev.jorel.commandapi.arguments.Argument
import dev.jorel.commandapi.arguments.ArgumentSuggestions
import dev.jorel.commandapi.arguments.StringArgument
import dev.jorel.commandapi.executors.CommandArguments
import org.belranix.effective.config.Effects
import org.belranix.effective.effect.Effect
import org.belranix.effective.shadow.wutils.i18n.kotlin.placeholderComponent
import org.belranix.effective.shadow.wutils.i18n.kotlin.replace
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import java.util.UUID

fun effectKeyArgument(effects: Effects): Argument<String> =
    StringArgument("key")
        .replaceSuggestions(ArgumentSuggestions.stringCollection {
            // The lambda reads mapKeys on each suggestion request, so suggestions follow the
            // current key set.
            effects.mapKeys
        })

fun assertEffectExists(effects: Effects, sender: CommandSender, key: String) {
    if (!effects.mapKeys.contains(key)) {
        throw CommandAPIBukkit.failWithBaseComponents(
            *placeholderComponent(sender, "error-effect-not-found", replace("key", key))
                .bungee()
        )
    }
}

// Returns true when the target does not have the effect yet; otherwise notifies the target
fun assertEffectExpired(effect: Effect, target: Player): Boolean {
    // When the effect is active, the target gets a message and the result is false, so a caller
    // such as buy skips payment.
    return if (effect.isAffected(target)) {
        placeholderComponent(target, "error-already-active",
            replace("key", effect.key)
        ).sendMessage(target)

        false
    }
    else true
}

fun assertPlayerExists(player: UUID?, sender: CommandSender, name: String) {
    // A null player fails the command, with the given name placed in the message.
    if (player == null){
        throw CommandAPIBukkit.failWithBaseComponents(
            *placeholderComponent(sender, "error-player-not-found", replace("name", name))
                .bungee()
        )
    }
}

/**
 * A missing key argument yields an empty string instead of null.
 */
val CommandArguments.key: String
    get() = getOrDefaultRaw("key", "")
