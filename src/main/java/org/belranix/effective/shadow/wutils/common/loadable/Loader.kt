/*
 * Gathers named configs and Loadable objects, then loads every registered Loadable with the config
 * stored as config.yml. registerConfig must store that name first, or getValue throws
 * NoSuchElementException. AbstractManager registers itself with Loader.global.
 */
package org.belranix.effective.shadow.wutils.common.loadable

import org.bukkit.configuration.ConfigurationSection
import org.bukkit.plugin.java.JavaPlugin

interface Loadable {
    fun load(config: ConfigurationSection)
}

// Lower priority loads first; late ones load after all the others
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LoadableMeta(val priority: Int = 0, val late: Boolean = false)

class Loader {
    private val configs = mutableMapOf<String, ConfigurationSection>()
    private val loadables = mutableListOf<Loadable>()

    fun registerConfig(name: String, config: ConfigurationSection) {
        configs[name] = config
    }

    fun registerLoadable(loadable: Loadable) {
        loadables += loadable
    }

    // Loads every loadable with the config.yml that the plugin registered
    fun load(@Suppress("UNUSED_PARAMETER") plugin: JavaPlugin) {
        val config = configs.getValue("config.yml")
        // A class without LoadableMeta counts as priority 0 and not late.
        val meta = { it: Loadable -> it.javaClass.getAnnotation(LoadableMeta::class.java) ?: LoadableMeta() }
        // Sorts by late, then priority. False sorts before true, so all non-late loadables come
        // first, and lower priority goes first within each group; a late one at priority 0 loads
        // after a non-late one at 5. The sort is stable, so ties keep registration order.
        loadables.sortedWith(compareBy({ meta(it).late }, { meta(it).priority })).forEach { it.load(config) }
    }

    companion object {
        val global = Loader()
    }
}
