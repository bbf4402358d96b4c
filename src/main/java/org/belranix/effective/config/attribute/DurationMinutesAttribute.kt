/*
 * Configures an effect's duration in minutes. apply stores the minute count in Effect.Data as
 * milliseconds, and the Factory builds the attribute from a config section.
 */
package org.belranix.effective.config.attribute

import org.belranix.effective.effect.Effect
import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeFactory
import org.belranix.effective.shadow.wutils.config.configurables.attribute.ConfigurableAttribute
import org.bukkit.configuration.ConfigurationSection

class DurationMinutesAttribute(key: String, minutes: Long) : ConfigurableAttribute<Long>(key, minutes), EffectAttribute {

    constructor(minutes: Long) : this(EffectAttributes.DURATION_MINUTES.key, minutes)

    override fun apply(data: Effect.Data) {
        // Example: 5 minutes gives 5 * 60,000 = 300,000 ms.
        data.durationMillis = value * 60 * 1000
    }

    object Factory : AttributeFactory {
        override fun create(key: String, config: ConfigurationSection): DurationMinutesAttribute {
            // Bukkit's getLong yields 0 when the key is absent, which gives a zero duration.
            return DurationMinutesAttribute(key, config.getLong(key))
        }
    }
}
