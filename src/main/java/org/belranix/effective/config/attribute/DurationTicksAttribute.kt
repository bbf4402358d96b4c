/*
 * Configures an effect's duration in ticks. apply passes the tick count to Ticks.toMillis and
 * stores the result in Effect.Data, and the Factory reads the count from configuration.
 */
package org.belranix.effective.config.attribute

import org.belranix.effective.effect.Effect
import org.belranix.effective.shadow.wutils.common.Ticks
import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeFactory
import org.belranix.effective.shadow.wutils.config.configurables.attribute.ConfigurableAttribute
import org.bukkit.configuration.ConfigurationSection

class DurationTicksAttribute(key: String, ticks: Long) : ConfigurableAttribute<Long>(key, ticks), EffectAttribute {

    constructor(ticks: Long) : this(EffectAttributes.DURATION_TICKS.key, ticks)

    override fun apply(data: Effect.Data) {
        // Like the other duration attributes, this replaces any durationMillis written before, so
        // the last one applied wins.
        data.durationMillis = Ticks.toMillis(value)
    }

    object Factory : AttributeFactory {
        override fun create(key: String, config: ConfigurationSection): DurationTicksAttribute {
            return DurationTicksAttribute(key, config.getLong(key))
        }
    }
}
