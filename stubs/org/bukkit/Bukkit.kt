// Stand-in for the Bukkit API of a Paper/Spigot server (not served here): the server's state that the plugin reaches.
package org.bukkit

import java.io.File

import org.bukkit.command.Command
import org.bukkit.entity.Player
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.ServicesManager

object Bukkit {
    private val servicesManager = ServicesManager()
    private val pluginManager = PluginManager()
    val players = linkedMapOf<String, Player>()
    val commands = linkedMapOf<String, Command>()
    var folder = File("run")

    fun getServicesManager() = servicesManager

    fun getPluginManager() = pluginManager

    fun getOnlinePlayers(): Collection<Player> = players.values

    /**
     * Case-sensitive here; Bukkit's getPlayerExact ignores case.
     */
    fun getPlayerExact(name: String) = players[name]
}
