/*
 * Defines a cancellable Bukkit player event that carries an effect and its PlayerEffect; listeners
 * may call setCancelled(true), and the code that fires it can check isCancelled afterwards.
 */
package org.belranix.effective.event

import org.belranix.effective.effect.Effect
import org.belranix.effective.effect.PlayerEffect
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.HandlerList
import org.bukkit.event.player.PlayerEvent

class ApplyEffectEvent(player: Player, val effect: Effect, val playerEffect: PlayerEffect) : PlayerEvent(player), Cancellable {

    /**
     * Starts false, so the event goes ahead unless a listener cancels it.
     */
    private var cancelled = false

    override fun isCancelled(): Boolean {
        return cancelled
    }

    override fun setCancelled(cancel: Boolean) {
        cancelled = cancel
    }

    override fun getHandlers(): HandlerList {
        return HANDLER_LIST
    }

    companion object {
        val HANDLER_LIST = HandlerList()

        @JvmStatic
        fun getHandlerList(): HandlerList {
            return HANDLER_LIST
        }
    }

}
