/*
 * Applies each effect listed under "effects" to the same player whenever this composite's own
 * effect is applied.
 */
package org.belranix.effective.effect.impl

import org.belranix.effective.config.EffectConfigurable
import org.belranix.effective.config.Effects
import org.belranix.effective.effect.Effect
import org.belranix.effective.event.ApplyEffectEvent
import org.bukkit.event.EventHandler

class CompositeEffect(private val effect: EffectConfigurable) : EffectImpl(effect) {
	/**
	 * Read once, on first use. toSet drops duplicate keys, and keys with no known effect are
	 * skipped.
	 */
	private val effects: List<Effect> by lazy {
		getPrimitive("effects", listOf<String>())
			.toSet()
			.mapNotNull {
				Effects.instance.byKey[it]
			}
	}

	init {
		registerPrimitive<List<String>>("effects")
	}

	@EventHandler(ignoreCancelled = true)
	private fun onEffectApply(e: ApplyEffectEvent) {
		if (e.effect.key != effect.key) return

		effects.forEach {
			it.apply(e.player)
		}
	}
}
