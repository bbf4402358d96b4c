package org.belranix.effective.shadow.wutils.config.configurables

import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeContainer
import org.bukkit.configuration.ConfigurationSection

open class AttributeConfigurable(val attributeContainer: AttributeContainer) {
    open fun fromConfig(configObject: Any?) {
        attributeContainer.load(configObject as ConfigurationSection)
    }

    // A number read where a Double is asked for is given as a Double
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, default: T): T {
        val value = attributeContainer[key]?.value ?: return default
        return (if (default is Double && value is Number) value.toDouble() else value) as T
    }
}
