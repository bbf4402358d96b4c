/*
 * Turns a configuration section into a working Effect. The nested Factory names each configurable
 * after its section, gives it a new mutable container keyed by the four duration attribute
 * factories, and then calls fromConfig. fromConfig first lets the declared effect type act on this
 * configurable, then loads the attributes, and finally builds the Effect from every
 * EffectAttribute in the container. The effect property can only be read after fromConfig has run.
 */
package org.belranix.effective.config

import org.belranix.effective.ConfigurableFactory
import org.belranix.effective.Effective
import org.belranix.effective.config.attribute.DurationHoursAttribute
import org.belranix.effective.config.attribute.DurationMinutesAttribute
import org.belranix.effective.config.attribute.DurationSecondsAttribute
import org.belranix.effective.config.attribute.DurationTicksAttribute
import org.belranix.effective.config.attribute.EffectAttribute
import org.belranix.effective.config.attribute.EffectAttributes
import org.belranix.effective.effect.Effect
import org.belranix.effective.effect.EffectType
import org.belranix.effective.effect.UserEffectManager
import org.belranix.effective.shadow.wutils.config.configurables.AttributeConfigurable
import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeContainer
import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeContainerBuilder
import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeMap
import org.belranix.effective.shadow.wutils.config.configurables.attribute.MutableAttributeContainer
import org.bukkit.configuration.ConfigurationSection

class EffectConfigurable(
    val key: String,
    attributeContainer: AttributeContainer
) : AttributeConfigurable(attributeContainer) {
    /**
     * Assigned at the end of fromConfig; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var effect : Effect

    companion object {
        /**
         * Links the tick, second, minute and hour duration keys to the factories that parse them.
         * Both builder() and Factory share this map, so defaults and loaded sections accept the
         * same keys.
         */
        val EFFECT_ATTRIBUTE_MAP: AttributeMap = AttributeMap(
            mapOf(
                EffectAttributes.DURATION_TICKS.key to DurationTicksAttribute.Factory,
                EffectAttributes.DURATION_SECONDS.key to DurationSecondsAttribute.Factory,
                EffectAttributes.DURATION_MINUTES.key to DurationMinutesAttribute.Factory,
                EffectAttributes.DURATION_HOURS.key to DurationHoursAttribute.Factory,
            )
        )

        fun builder(): AttributeContainerBuilder {
            return AttributeContainerBuilder()
                .with(EFFECT_ATTRIBUTE_MAP)
        }
    }

    private fun build() : Effect {
        val data = Effect.Data(key)
        // Each EffectAttribute writes into the same Data object, so that Data carries their
        // combined settings when the Effect is created.
        attributeContainer.getSet(EffectAttribute::class.java).forEach { e -> e.apply(data) }
        return Effect(data, Effective.instance.injector.getInstance(UserEffectManager::class.java))
    }

    override fun fromConfig(configObject: Any?) {
        configObject as ConfigurationSection

        // A section without a type key skips this step; when the key is present, the type hook
        // runs on this configurable before the attributes are read from the section.
        if (configObject.contains("type")) {
            EffectType.getByKey(configObject.getString("type")!!).create(this)
        }

        super.fromConfig(configObject)
        // Runs on every call, so each load replaces any earlier Effect instance with a new one.
        effect = build()
    }

    object Factory : ConfigurableFactory<EffectConfigurable> {
        override fun fromConfig(config: ConfigurationSection): EffectConfigurable {
            return EffectConfigurable(
                config.name,
                MutableAttributeContainer(EFFECT_ATTRIBUTE_MAP)
            ).apply { fromConfig(config) }
        }
    }
}
