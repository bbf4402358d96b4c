// Stand-in for the Bukkit API (not served here).
package org.bukkit.event.player

import org.bukkit.entity.Player
import org.bukkit.event.Event

abstract class PlayerEvent(val player: Player) : Event()
