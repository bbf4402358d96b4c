/*
 * Builds named attributes from a config section. A container maps keys to AttributeFactory
 * objects, and load makes one attribute for each top-level key that has a factory and skips the
 * rest. Attributes are stored by key in insertion order, so a repeated key replaces the earlier
 * attribute. The builder supplies the factory map and the preset attributes.
 */
package org.belranix.effective.shadow.wutils.config.configurables.attribute

import org.bukkit.configuration.ConfigurationSection

open class ConfigurableAttribute<T>(val key: String, val value: T)

class PrimitiveConfigurableAttribute<T>(key: String, value: T) : ConfigurableAttribute<T>(key, value) {
    class Factory : AttributeFactory {
        /**
         * Keeps the raw config value with no type check; a nested section under the key is stored
         * as the section itself.
         */
        override fun create(key: String, config: ConfigurationSection) = PrimitiveConfigurableAttribute(key, config.get(key))
    }
}

interface AttributeFactory {
    fun create(key: String, config: ConfigurationSection): ConfigurableAttribute<*>
}

class AttributeMap(val factories: Map<String, AttributeFactory>)

interface AttributeContainer {
    val attributes: Collection<ConfigurableAttribute<*>>

    fun with(key: String, factory: AttributeFactory)

    // Makes an attribute of each key of the section that has a factory
    fun load(config: ConfigurationSection)

    operator fun get(key: String) = attributes.find { it.key == key }

    fun <T> getSet(type: Class<T>): Set<T> = attributes.filterIsInstance(type).toSet()
}

class MutableAttributeContainer(map: AttributeMap) : AttributeContainer {
    /**
     * A copy, so with() adds factories to this container only and leaves the AttributeMap
     * unchanged.
     */
    private val factories = map.factories.toMutableMap()
    private val values = linkedMapOf<String, ConfigurableAttribute<*>>()
    override val attributes get() = values.values

    override fun with(key: String, factory: AttributeFactory) {
        factories[key] = factory
    }

    override fun load(config: ConfigurationSection) {
        // Never clears earlier attributes, so one whose key is absent from this section stays.
        for (key in config.getKeys(false)) factories[key]?.let { add(it.create(key, config)) }
    }

    fun add(attribute: ConfigurableAttribute<*>) {
        values[attribute.key] = attribute
    }
}

class AttributeContainerBuilder {
    private var map = AttributeMap(emptyMap())
    private val attributes = mutableListOf<ConfigurableAttribute<*>>()

    fun with(map: AttributeMap) = apply { this.map = map }

    fun with(attribute: ConfigurableAttribute<*>) = apply { attributes += attribute }

    fun build(): AttributeContainer = MutableAttributeContainer(map).also { attributes.forEach(it::add) }
}
