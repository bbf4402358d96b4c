/*
 * Configures an effect's duration in seconds and converts it to milliseconds in apply. The Factory
 * builds the attribute from the long stored under the key.
 */
package org.belranix.effective.config.attribute

import org.belranix.effective.effect.Effect
import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeFactory
import org.belranix.effective.shadow.wutils.config.configurables.attribute.ConfigurableAttribute
import org.bukkit.configuration.ConfigurationSection

class DurationSecondsAttribute(key: String, seconds: Long) : ConfigurableAttribute<Long>(key, seconds), EffectAttribute {

    /**
     * Defaults the key to durationSeconds from EffectAttributes.
     */
    constructor(seconds: Long) : this(EffectAttributes.DURATION_SECONDS.key, seconds)

    override fun apply(data: Effect.Data) {
        // Overwrites any duration set earlier. Example: 90 seconds becomes 90,000 ms.
        data.durationMillis = value * 1000
    }

    object Factory : AttributeFactory {
        override fun create(key: String, config: ConfigurationSection): DurationSecondsAttribute {
            return DurationSecondsAttribute(key, config.getLong(key))
        }
    }
}
