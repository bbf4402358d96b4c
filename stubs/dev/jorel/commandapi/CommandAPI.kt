// Stand-in for CommandAPI (its run time needs Brigadier and the server's internals, not served here):
// builds the command tree, checks permissions, parses arguments, runs executors, sends failures and completes.
package dev.jorel.commandapi

import dev.jorel.commandapi.arguments.Argument
import dev.jorel.commandapi.executors.CommandArguments
import net.md_5.bungee.api.chat.BaseComponent
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.plugin.java.JavaPlugin

object CommandAPI

class WrapperCommandSyntaxException(message: String) : Exception(message)

object CommandAPIBukkit {
    /**
     * Flattens the components to plain text, dropping colours and click or hover parts, whereas
     * CommandAPI keeps the components in the failure message.
     */
    fun failWithBaseComponents(vararg message: BaseComponent) =
        WrapperCommandSyntaxException(BaseComponent.toPlainText(*message))

    fun fail(message: String) = WrapperCommandSyntaxException(message)
}

class CommandAPICommand(private val name: String) {
    private var permission: String? = null
    private val arguments = mutableListOf<Argument<*>>()
    private val subcommands = mutableListOf<CommandAPICommand>()
    private var executor: ((CommandSender, CommandArguments) -> Unit)? = null

    fun withPermission(permission: String) = apply { this.permission = permission }

    fun withArguments(vararg arguments: Argument<*>) = apply { this.arguments += arguments }

    fun withSubcommand(subcommand: CommandAPICommand) = apply { subcommands += subcommand }

    fun executes(executor: (CommandSender, CommandArguments) -> Unit) = apply { this.executor = executor }

    fun register(@Suppress("UNUSED_PARAMETER") plugin: JavaPlugin) {
        Bukkit.commands[name] = object : Command(name) {
            override fun execute(sender: CommandSender, args: List<String>) {
                try {
                    run(sender, args)
                } catch (exception: WrapperCommandSyntaxException) {
                    sender.sendMessage(exception.message!!)
                }
            }

            override fun tabComplete(sender: CommandSender, args: List<String>) = complete(sender, args)
        }
    }

    private fun run(sender: CommandSender, input: List<String>) {
        if (permission != null && !sender.hasPermission(permission!!)) throw CommandAPIBukkit.fail("You have no permission for $name")
        subcommands.find { it.name == input.firstOrNull() }?.let { return it.run(sender, input.drop(1)) }
        val executor = executor
        // A missing executor or a wrong argument count sends this usage line, whereas CommandAPI
        // leaves the case to Brigadier, which reports an unknown or incomplete command.
        if (executor == null || input.size != arguments.size) {
            throw CommandAPIBukkit.fail("Usage: $name " + (subcommands.map { it.name } + arguments.map { "<${it.nodeName}>" }).joinToString(" "))
        }
        val parsed = arguments.zip(input).associate { (argument, text) -> argument.nodeName to argument.parse(text) }
        executor(sender, CommandArguments(parsed, arguments.map { it.nodeName }.zip(input).toMap()))
    }

    private fun complete(sender: CommandSender, input: List<String>): List<String> {
        if (input.size > 1) subcommands.find { it.name == input[0] }?.let { return it.complete(sender, input.drop(1)) }
        val options = if (input.size == 1) subcommands.map { it.name } else listOf()
        val suggestions = arguments.getOrNull(input.size - 1)?.suggestions?.invoke(sender) ?: listOf()
        return (options + suggestions).filter { it.startsWith(input.last()) }
    }
}
