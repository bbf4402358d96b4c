// Stand-in for the Minecraft server (not served here): it loads the plugin that plugin.yml names, registers the
// connection plugin's provider, enables the plugin and runs console lines until `stop`, then disables it.
package org.bukkit.craftbukkit

import java.io.File
import kotlin.system.exitProcess

import me.clip.placeholderapi.PlaceholderAPI
import org.belranix.connection.api.ConnectionProvider
import org.belranix.infpoints.api.IPApi
import org.belranix.mobmoney.api.MoneyDropEvent
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.plugin.PluginDescriptionFile
import org.bukkit.plugin.java.JavaPlugin

object Console : CommandSender {
    override val name = "CONSOLE"

    override fun sendMessage(message: String) = println("[$name] $message")

    override fun hasPermission(permission: String) = true
}

object Server {
    lateinit var plugin: JavaPlugin

    fun start(folder: File) {
        Bukkit.folder = folder
        val url = System.getProperty("connection.url", "jdbc:h2:" + File(folder, "database").absolutePath)
        Bukkit.getServicesManager().register(ConnectionProvider::class.java, ConnectionProvider(url))
        plugin = Class.forName(PluginDescriptionFile.load().main).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.onLoad()
        plugin.onEnable()
    }

    fun stop() = plugin.onDisable()

    // join <name>, /<command>, tab /<command>, kill <player> <exp>, money <player> <amount>,
    // points <player> <currency> <amount>, papi <player> <text>
    fun dispatch(line: String) {
        val words = line.split(" ")
        if (line.startsWith("/") || line.startsWith("tab /")) return command(line)
        // Join only adds the player to the map and fires no PlayerJoinEvent, unlike the server,
        // which calls that event when a player joins.
        if (words[0] == "join") return Bukkit.players.set(words[1], Player(words[1]))
        val player = Bukkit.getPlayerExact(words.getOrElse(1) { "" }) ?: return println("Unknown line or player: $line")
        when (words[0]) {
            "kill" -> EntityDeathEvent(object : LivingEntity {
                override val killer = player
            }, words[2].toInt()).apply { callEvent() }.let { println("Dropped ${it.droppedExp} experience") }
            "money" -> MoneyDropEvent(player, words[2].toDouble()).apply { callEvent() }.let { println("Dropped ${it.baseDrop} money") }
            "points" -> println("${player.name} has ${IPApi.give(words[2], player.uniqueId, words[3].toDouble())} ${words[2]}")
            "papi" -> println(PlaceholderAPI.setPlaceholders(player, words.drop(2).joinToString(" ")))
            else -> println("Unknown line: $line")
        }
    }

    private fun command(line: String) {
        val words = line.removePrefix("tab ").removePrefix("/").split(" ")
        // Finds commands by exact name only, with no aliases or plugin:name prefix, both of which
        // the server also accepts.
        val command = Bukkit.commands[words[0]] ?: return println("Unknown command: ${words[0]}")
        if (line.startsWith("tab ")) println(command.tabComplete(Console, words.drop(1)).joinToString(" "))
        else command.execute(Console, words.drop(1))
    }
}

fun main() {
    System.setProperty("java.util.logging.SimpleFormatter.format", "%5\$s%6\$s%n")
    Server.start(File(System.getProperty("server.folder", "run")))
    generateSequence(::readLine).takeWhile { it != "stop" }.forEach(Server::dispatch)
    Server.stop()
    exitProcess(0)
}
