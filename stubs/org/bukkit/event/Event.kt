// Stand-in for the Bukkit API (not served here): events, their listeners and HandlerLists.
package org.bukkit.event

import org.bukkit.Bukkit

interface Listener

interface Cancellable {
    fun isCancelled(): Boolean

    fun setCancelled(cancel: Boolean)
}

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventHandler(val ignoreCancelled: Boolean = false)

abstract class Event {
    abstract fun getHandlers(): HandlerList

    // Calls the listeners; false when the event ended cancelled
    fun callEvent(): Boolean {
        Bukkit.getPluginManager().callEvent(this)
        return !(this is Cancellable && isCancelled())
    }
}

class HandlerList {
    private val handlers = mutableListOf<Pair<Listener, (Event) -> Unit>>()

    init {
        all += this
    }

    fun register(listener: Listener, handler: (Event) -> Unit) {
        handlers += listener to handler
    }

    fun call(event: Event) = handlers.toList().forEach { it.second(event) }

    companion object {
        private val all = mutableListOf<HandlerList>()

        fun unregisterAll(listener: Listener) = all.forEach { list -> list.handlers.removeAll { it.first === listener } }
    }
}
