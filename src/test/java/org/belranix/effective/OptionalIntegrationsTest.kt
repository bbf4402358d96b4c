package org.belranix.effective

import java.io.File
import java.net.URLClassLoader
import java.nio.file.Files

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class OptionalIntegrationsTest {
    // The server stand-in on a class path without CommandAPI and PlaceholderAPI
    private val loader = object : URLClassLoader(
        System.getProperty("java.class.path").split(File.pathSeparator).map { File(it).toURI().toURL() }.toTypedArray(),
        getPlatformClassLoader()
    ) {
        // Hides every class under me.clip. and dev.jorel.; the parent is the platform loader, so
        // every other class on the class path loads anew here.
        override fun loadClass(name: String, resolve: Boolean): Class<*> =
            if (name.startsWith("me.clip.") || name.startsWith("dev.jorel.")) throw ClassNotFoundException(name)
            else super.loadClass(name, resolve)
    }

    @Test
    fun `without CommandAPI and PlaceholderAPI a warning is logged and the plugin still enables`() {
        val folder = Files.createTempDirectory("effective").toFile()
        val server = loader.loadClass("org.bukkit.craftbukkit.Server")
        // Called by reflection because this loader's Server is not the class the test compiled
        // against.
        server.getMethod("start", File::class.java).invoke(server.getField("INSTANCE").get(null), folder)

        assertTrue(File(folder, "plugins/Effective/config.yml").readText().contains("allIn"))
        val warned = { log: String -> log.contains("CommandAPI not found") && log.contains("PlaceholderAPI not found") }
        val log = awaitLog(File(folder, "plugins/Effective"), warned)
        assertTrue(warned(log), log)
    }
}
