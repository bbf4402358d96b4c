/*
 * Configures an effect's duration in hours. apply writes the hour count into Effect.Data as
 * milliseconds, and the Factory reads the count from a config section under the given key.
 */
package org.belranix.effective.config.attribute

import org.belranix.effective.effect.Effect
import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeFactory
import org.belranix.effective.shadow.wutils.config.configurables.attribute.ConfigurableAttribute
import org.bukkit.configuration.ConfigurationSection

class DurationHoursAttribute(key: String, hours: Long) : ConfigurableAttribute<Long>(key, hours), EffectAttribute {

    constructor(hours: Long) : this(EffectAttributes.DURATION_HOURS.key, hours)

    override fun apply(data: Effect.Data) {
        // Example: 2 hours gives 2 * 3,600,000 = 7,200,000 ms.
        data.durationMillis = value * 60 * 60 * 1000
    }

    object Factory : AttributeFactory {
        override fun create(key: String, config: ConfigurationSection): DurationHoursAttribute {
            return DurationHoursAttribute(key, config.getLong(key))
        }
    }
}
