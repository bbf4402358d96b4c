/*
 * Registers effect kinds by key, each with a factory that turns an EffectConfigurable into an
 * EffectImpl. The companion registers the three built-in kinds when the class loads.
 */
package org.belranix.effective.effect

import org.belranix.effective.config.EffectConfigurable
import org.belranix.effective.effect.impl.CompositeEffect
import org.belranix.effective.effect.impl.EffectImpl
import org.belranix.effective.effect.impl.HunterEffect
import org.belranix.effective.effect.impl.RichEffect

class EffectType(
    val key: String,
    val factory: (EffectConfigurable) -> EffectImpl
) {

    fun create(effect: EffectConfigurable): EffectImpl {
        return factory(effect)
    }

    override fun toString() = key

    companion object {
        /**
         * This must stay declared before the init block, because companion properties initialize
         * in order and register would otherwise find the map null.
         */
        val byKey = linkedMapOf<String, EffectType>()

        val COMPOSITE = EffectType("composite") { CompositeEffect(it) }
        val HUNTER = EffectType("hunter") { HunterEffect(it) }
        val RICH = EffectType("rich") { RichEffect(it) }

        fun register(effectType: EffectType) {
            byKey[effectType.key] = effectType
        }

        fun getByKey(key: String): EffectType {
            // An unknown key throws NullPointerException.
            return byKey[key]!!
        }

        init {
            register(COMPOSITE)
            register(HUNTER)
            register(RICH)
        }
    }
}
