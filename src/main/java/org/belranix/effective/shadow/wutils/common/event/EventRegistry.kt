/*
 * Registers Bukkit listeners for a plugin and remembers each one. close() then unregisters all of
 * them from every handler list and forgets them, so the registry can be used again.
 */
package org.belranix.effective.shadow.wutils.common.event

import org.bukkit.Bukkit
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

interface RegisterableListener : Listener

// Registers listeners for the plugin; close() unregisters all that it registered
class EventRegistry(private val plugin: JavaPlugin) : AutoCloseable {
    private val listeners = mutableListOf<Listener>()

    fun register(listener: Listener) {
        Bukkit.getPluginManager().registerEvents(listener, plugin)
        listeners += listener
    }

    override fun close() {
        listeners.forEach { HandlerList.unregisterAll(it) }
        listeners.clear()
    }
}
