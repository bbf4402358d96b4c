/*
 * Multiplies the experience dropped by non-player mobs, rounding up, when the killer is affected.
 */
package org.belranix.effective.effect.impl

import kotlin.math.ceil
import org.belranix.effective.config.EffectConfigurable
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDeathEvent

@Suppress("unused")
class HunterEffect(effect: EffectConfigurable) : EffectImpl(effect) {
	private val multiplier by lazy {
		getPrimitive("multiplier", 1.0).toDouble()
	}

	init {
		registerPrimitive<Double>("multiplier")
	}

	@EventHandler(ignoreCancelled = true)
	private fun onEntityDeath(e: EntityDeathEvent) {
		if (e.entity is Player) return
		val p = e.entity.killer ?: return
		if (!isAffected(p)) return

		// With 7 exp and multiplier 1.5, this gives 10.5, rounded up to 11.
		e.droppedExp = ceil(e.droppedExp * multiplier).toInt()
	}
}
