// Stand-in for the Bukkit API (not served here): the base class of a plugin, with its data folder and config.yml.
package org.bukkit.plugin.java

import java.io.File
import java.util.logging.Logger

import org.bukkit.Bukkit
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.PluginDescriptionFile

abstract class JavaPlugin {
    val description = PluginDescriptionFile.load()
    val name = description.name
    val dataFolder = File(Bukkit.folder, "plugins/$name")
    val logger: Logger = Logger.getLogger(name)
    private var loadedConfig: FileConfiguration? = null
    /**
     * Unlike Bukkit, the jar's config.yml is not set as defaults.
     */
    val config: FileConfiguration
        get() = loadedConfig ?: YamlConfiguration.loadConfiguration(File(dataFolder, "config.yml")).also { loadedConfig = it }

    open fun onLoad() {}

    open fun onEnable() {}

    open fun onDisable() {}

    fun reloadConfig() {
        loadedConfig = null
    }

    fun saveDefaultConfig() = saveResource("config.yml", false)

    // Copies the resource of the plugin's jar into the data folder
    fun saveResource(path: String, replace: Boolean) {
        val file = File(dataFolder, path)
        if (file.exists() && !replace) return
        file.parentFile.mkdirs()
        javaClass.classLoader.getResourceAsStream(path)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    }
}
