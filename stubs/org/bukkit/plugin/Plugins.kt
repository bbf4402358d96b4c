// Stand-in for the Bukkit API (not served here): plugin descriptions, listeners and services.
package org.bukkit.plugin

import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

class PluginDescriptionFile(val name: String, val version: String, val main: String) {
    companion object {
        // The plugin.yml on the class path
        fun load(): PluginDescriptionFile {
            val yaml = JavaPlugin::class.java.classLoader.getResourceAsStream("plugin.yml")!!.use { Yaml().load<Map<String, Any>>(it) }
            return PluginDescriptionFile(yaml["name"].toString(), yaml["version"].toString(), yaml["main"].toString())
        }
    }
}

class PluginManager {
    // Each @EventHandler method of the listener, public or its own private one, listens on its event's HandlerList
    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        // Handlers run in the order they were registered, without the EventPriority ordering that
        // Bukkit applies.
        for (method in (listener.javaClass.methods + listener.javaClass.declaredMethods).toSet()) {
            val handler = method.getAnnotation(EventHandler::class.java) ?: continue
            val type = method.parameterTypes[0]
            method.isAccessible = true
            (type.getMethod("getHandlerList").invoke(null) as HandlerList).register(listener) { event ->
                if (type.isInstance(event) && !(handler.ignoreCancelled && event is Cancellable && event.isCancelled())) {
                    method.invoke(listener, event)
                }
            }
        }
    }

    fun callEvent(event: Event) = event.getHandlers().call(event)
}

class RegisteredServiceProvider<T>(val provider: T)

class ServicesManager {
    private val providers = mutableMapOf<Class<*>, RegisteredServiceProvider<*>>()

    /**
     * Keeps one provider for each service, and a later one replaces it; Bukkit keeps several, each
     * with a plugin and a priority.
     */
    fun <T> register(service: Class<T>, provider: T) {
        providers[service] = RegisteredServiceProvider(provider)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getRegistration(service: Class<T>) = providers[service] as RegisteredServiceProvider<T>?
}
