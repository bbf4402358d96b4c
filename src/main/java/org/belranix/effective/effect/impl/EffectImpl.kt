/*
 * Base for effect behaviours. Each instance registers itself with the effect event registry when
 * constructed. Subclasses check whether a player is affected and read their config values through
 * it.
 */
package org.belranix.effective.effect.impl

import org.belranix.effective.config.EffectConfigurable
import org.belranix.effective.config.Effects
import org.belranix.effective.shadow.wutils.common.event.RegisterableListener
import org.belranix.effective.shadow.wutils.config.configurables.attribute.PrimitiveConfigurableAttribute
import org.bukkit.entity.Player

abstract class EffectImpl(private val effect: EffectConfigurable) : RegisterableListener {
	init {
		Effects.instance.effectEventRegistry.register(this)
	}

	fun isAffected(player: Player) = effect.effect.isAffected(player)
	/**
	 * Subclasses call this in init, so the key is known before getPrimitive reads it.
	 */
	fun <T> registerPrimitive(key: String) {
		effect.attributeContainer.with(key, PrimitiveConfigurableAttribute.Factory())
	}
	fun <T> getPrimitive(key: String, t: T) = effect.getValue(key, t)
}
