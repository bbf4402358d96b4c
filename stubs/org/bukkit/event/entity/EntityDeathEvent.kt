// Stand-in for the Bukkit API (not served here): a living entity dies and drops experience.
package org.bukkit.event.entity

import org.bukkit.entity.LivingEntity
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

class EntityDeathEvent(val entity: LivingEntity, var droppedExp: Int) : Event() {
    override fun getHandlers() = handlerList

    companion object {
        @JvmStatic
        val handlerList = HandlerList()
    }
}
