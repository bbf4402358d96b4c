// Stand-in for the MobMoney plugin's event (not served here): money that a mob drops for a player.
package org.belranix.mobmoney.api

import org.bukkit.entity.Player
import org.bukkit.event.HandlerList
import org.bukkit.event.player.PlayerEvent

class MoneyDropEvent(player: Player, var baseDrop: Double) : PlayerEvent(player) {
    override fun getHandlers() = handlerList

    companion object {
        @JvmStatic
        val handlerList = HandlerList()
    }
}
