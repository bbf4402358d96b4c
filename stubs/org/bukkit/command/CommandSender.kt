// Stand-in for the Bukkit API (not served here): who sends commands, and the commands of the server.
package org.bukkit.command

interface CommandSender {
    val name: String

    fun sendMessage(message: String)

    fun hasPermission(permission: String): Boolean
}

abstract class Command(val name: String) {
    abstract fun execute(sender: CommandSender, args: List<String>)

    abstract fun tabComplete(sender: CommandSender, args: List<String>): List<String>
}
