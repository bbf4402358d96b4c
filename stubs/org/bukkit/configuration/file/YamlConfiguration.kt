// Stand-in for the Bukkit API (not served here): configuration files in YAML, through snakeyaml.
package org.bukkit.configuration.file

import java.io.File

import org.bukkit.configuration.MemoryConfiguration
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml

abstract class FileConfiguration : MemoryConfiguration() {
    abstract fun save(file: File)
}

class YamlConfiguration : FileConfiguration() {
    override fun save(file: File) {
        file.parentFile.mkdirs()
        file.writeText(Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(toMap()))
    }

    companion object {
        fun loadConfiguration(file: File) = YamlConfiguration().apply {
            if (file.exists()) setAll(Yaml().load<Map<*, *>?>(file.readText()) ?: mapOf<Any, Any>())
        }
    }
}
