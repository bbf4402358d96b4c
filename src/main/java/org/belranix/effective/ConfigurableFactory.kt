/*
 * Builds a value of type T from a Bukkit configuration section.
 */
package org.belranix.effective

import org.bukkit.configuration.ConfigurationSection

interface ConfigurableFactory<T> {
    fun fromConfig(config: ConfigurationSection): T
}
