/*
 * Holds one value per child of the config section named by sectionKey, made by valueLoader and
 * kept in file order. Each instance registers with the global Loader as it is built, and each load
 * empties the map, leaving it empty when the section is missing.
 */
package org.belranix.effective

import org.belranix.effective.shadow.wutils.common.loadable.Loadable
import org.belranix.effective.shadow.wutils.common.loadable.Loader
import org.bukkit.configuration.ConfigurationSection

abstract class AbstractManager<T> : Loadable {
    abstract val sectionKey: String
    abstract val valueLoader: ConfigurableFactory<T>

    val loadedMap: MutableMap<String, T> = linkedMapOf()
    val mapKeys: Set<String>
        get() = loadedMap.keys

    init {
        Loader.global.registerLoadable(this)
    }

    override fun load(config: ConfigurationSection) {
        loadedMap.clear()
        val section = config.getConfigurationSection(sectionKey) ?: return
        for (key in section.getKeys(false)) {
            loadedMap[key] = valueLoader.fromConfig(section.getConfigurationSection(key)!!)
        }
    }
}
