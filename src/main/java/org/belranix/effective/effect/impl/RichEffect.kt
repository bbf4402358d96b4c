/*
 * Scales the base money drop for affected players by the configured "multiplier", default 1.0.
 */
package org.belranix.effective.effect.impl

import org.belranix.effective.config.EffectConfigurable
import org.belranix.mobmoney.api.MoneyDropEvent
import org.bukkit.event.EventHandler

@Suppress("unused")
class RichEffect(effect: EffectConfigurable) : EffectImpl(effect) {
	private val multiplier by lazy {
		getPrimitive("multiplier", 1.0).toDouble()
	}

	init {
		registerPrimitive<Double>("multiplier")
	}

	@EventHandler(ignoreCancelled = true)
	private fun onMoneyDrop(e: MoneyDropEvent) {
		if (!isAffected(e.player)) return

		// No rounding here: 4.0 with 1.25 gives 5.0.
		e.baseDrop = e.baseDrop * multiplier
	}
}
