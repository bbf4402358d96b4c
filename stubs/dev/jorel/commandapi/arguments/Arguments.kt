// Stand-in for CommandAPI's arguments (see dev/jorel/commandapi/CommandAPI.kt).
package dev.jorel.commandapi.arguments

import dev.jorel.commandapi.CommandAPIBukkit
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

abstract class Argument<T>(val nodeName: String) {
    var suggestions: ((CommandSender) -> Collection<String>)? = null

    abstract fun parse(input: String): T

    fun replaceSuggestions(suggestions: ArgumentSuggestions) = apply { this.suggestions = suggestions.suggestions }
}

class StringArgument(nodeName: String) : Argument<String>(nodeName) {
    override fun parse(input: String) = input
}

class DoubleArgument(nodeName: String) : Argument<Double>(nodeName) {
    override fun parse(input: String) = input.toDoubleOrNull() ?: throw CommandAPIBukkit.fail("$input is not a number")
}

class PlayerArgument(nodeName: String) : Argument<Player>(nodeName) {
    init {
        suggestions = { Bukkit.getOnlinePlayers().map { it.name } }
    }

    override fun parse(input: String) = Bukkit.getPlayerExact(input) ?: throw CommandAPIBukkit.fail("No player was found: $input")
}

class ArgumentSuggestions(val suggestions: (CommandSender) -> Collection<String>) {
    companion object {
        fun stringCollection(suggestions: (CommandSender) -> Collection<String>) = ArgumentSuggestions(suggestions)
    }
}
