/*
 * Maps fields marked @ConfigEntry on registered objects to paths in one YAML file. Register
 * objects and call setConfigGenerator first. generateConfig then writes each missing path from the
 * fields' current values, and reloadConfig copies values from a section back into the fields. Both
 * walk the same paths through forEachEntry.
 */
package org.belranix.effective.shadow.wutils.config

import java.io.File
import java.lang.reflect.Field

import org.belranix.effective.shadow.wutils.config.configurables.AttributeConfigurable
import org.bukkit.configuration.ConfigurationSection
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.java.JavaPlugin
import org.slf4j.Logger

// A field of a registered object kept at <section>.<field name> of the config file
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigEntry(val section: String = "", val load: Boolean = true)

class Config {
    /**
     * Must be set before generateConfig, which logs through it; reading an unset lateinit throws.
     */
    lateinit var log: Logger
    private val configObjects = mutableListOf<Any>()
    private lateinit var file: File

    fun registerConfigObject(configObject: Any) {
        configObjects += configObject
    }

    fun setConfigGenerator(plugin: JavaPlugin, fileName: String) {
        file = File(plugin.dataFolder, fileName)
    }

    // Writes each entry that the file lacks; what the file has stays
    fun generateConfig() {
        val config = YamlConfiguration.loadConfiguration(file)
        var generated = 0
        forEachEntry { path, field, configObject ->
            if (config.contains(path)) return@forEachEntry
            // An attribute configurable becomes one key per attribute under its path, such as
            // Extra.extra.multiplier; any other value is written through plain.
            when (val value = field.get(configObject)) {
                is AttributeConfigurable -> value.attributeContainer.attributes
                    .forEach { config.set("$path.${it.key}", plain(it.value)) }
                else -> config.set(path, plain(value))
            }
            // Counts only new paths, so a second run on the same file counts 0.
            generated++
        }
        // The file is rewritten only when a path was added.
        if (generated > 0) config.save(file)
        log.info("{} entries generated in {}", generated, file.name)
    }

    // Sets the fields whose entry has load = true from the config; an attribute configurable reads its section
    fun reloadConfig(config: ConfigurationSection) = forEachEntry { path, field, configObject ->
        if (field.getAnnotation(ConfigEntry::class.java).load && config.contains(path)) {
            // The field keeps its value when the path is missing or load is false.
            when (val value = field.get(configObject)) {
                is AttributeConfigurable -> value.fromConfig(config.get(path))
                else -> field.set(configObject, config.get(path))
            }
        }
    }

    /**
     * Strings, numbers, booleans and lists are kept as they are; any other object is stored as its
     * toString, and null as null.
     */
    private fun plain(value: Any?) =
        if (value is String || value is Number || value is Boolean || value is List<*>) value else value?.toString()

    private fun forEachEntry(action: (String, Field, Any) -> Unit) {
        for (configObject in configObjects) for (field in configObject.javaClass.declaredFields) {
            val entry = field.getAnnotation(ConfigEntry::class.java) ?: continue
            // Needed so that private fields can be read and set.
            field.isAccessible = true
            // A path is section.fieldName, or the field name alone when section is empty.
            action(if (entry.section.isEmpty()) field.name else "${entry.section}.${field.name}", field, configObject)
        }
    }

    companion object {
        val global = Config()
    }
}
