// Stand-in for the Bukkit API (not served here): configuration sections with dotted paths.
package org.bukkit.configuration

open class ConfigurationSection(val name: String = "") {
    private val values = linkedMapOf<String, Any?>()
    private var defaults: ConfigurationSection? = null

    fun setDefaults(defaults: ConfigurationSection) {
        this.defaults = defaults
    }

    fun get(path: String): Any? {
        val head = path.substringBefore('.')
        val value = if (head == path) values[path] else getConfigurationSection(head)?.get(path.substringAfter('.'))
        return value ?: defaults?.get(path)
    }

    fun set(path: String, value: Any?) {
        val head = path.substringBefore('.')
        // Setting null keeps the key here, so getKeys still lists it; Bukkit removes the entry
        // instead.
        if (head == path) values[path] = value
        else (getConfigurationSection(head) ?: ConfigurationSection(head).also { values[head] = it }).set(path.substringAfter('.'), value)
    }

    fun contains(path: String) = get(path) != null

    fun getString(path: String, default: String? = null) = get(path)?.toString() ?: default

    fun getLong(path: String) = (get(path) as? Number)?.toLong() ?: 0

    fun getConfigurationSection(path: String) = get(path) as? ConfigurationSection

    fun getKeys(deep: Boolean): Set<String> = values.flatMapTo(linkedSetOf()) { (key, value) ->
        listOf(key) + if (deep && value is ConfigurationSection) value.getKeys(true).map { "$key.$it" } else listOf()
    }

    // The nested maps of YAML, and back
    fun setAll(map: Map<*, *>): Unit = map.forEach { (key, value) ->
        values[key.toString()] = if (value is Map<*, *>) ConfigurationSection(key.toString()).apply { setAll(value) } else value
    }

    fun toMap(): Map<String, Any?> = values.mapValues { (_, value) -> if (value is ConfigurationSection) value.toMap() else value }
}

open class MemoryConfiguration : ConfigurationSection()
