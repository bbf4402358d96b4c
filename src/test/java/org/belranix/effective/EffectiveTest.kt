package org.belranix.effective

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.util.concurrent.TimeUnit

import org.belranix.effective.event.ApplyEffectEvent
import org.belranix.effective.shadow.wutils.config.Config
import org.belranix.effective.shadow.wutils.config.ConfigEntry
import org.belranix.effective.shadow.wutils.config.configurables.AttributeConfigurable
import org.belranix.effective.shadow.wutils.config.configurables.attribute.AttributeMap
import org.belranix.effective.shadow.wutils.config.configurables.attribute.MutableAttributeContainer
import org.belranix.effective.shadow.wutils.config.configurables.attribute.PrimitiveConfigurableAttribute
import org.bukkit.Bukkit
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.craftbukkit.Server
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

// What the console lines print on the server stand-in
fun run(vararg lines: String): String {
    val out = ByteArrayOutputStream()
    val console = System.out
    // Autoflush is on, so every printed line is in the buffer before it is read.
    System.setOut(PrintStream(out, true))
    try {
        lines.forEach(Server::dispatch)
    } finally {
        // Restored in finally, so a failing line does not leave System.out captured for later
        // tests.
        System.setOut(console)
    }
    // Trim drops the trailing newline, so a single printed line compares equal to its text.
    return out.toString().trim()
}

// The one log file of the plugin, once it holds what is awaited (written by another thread)
fun awaitLog(dataFolder: File, done: (String) -> Boolean): String {
    var log = ""
    // Polls up to 50 times, 100 ms apart, for about five seconds in all; the last read is returned
    // even when done never held, so the caller's assertion can show it.
    for (i in 1..50) {
        // Empty while the folder holds no file or more than one, so this waits until old.log from
        // start is gone and one log remains.
        log = File(dataFolder, "log").listFiles()?.singleOrNull()?.readText() ?: ""
        if (done(log)) break
        Thread.sleep(100)
    }
    return log
}

// A registered config object whose attribute configurable loads on reload
class Extra {
    /**
     * Read by reflection at Extra.extra in config.yml; its container knows only the multiplier
     * attribute.
     */
    @ConfigEntry(section = "Extra")
    val extra = AttributeConfigurable(MutableAttributeContainer(AttributeMap(mapOf("multiplier" to PrimitiveConfigurableAttribute.Factory()))))
}

// Enables Effective once on the server stand-in, with a config.yml that already has a rich effect and logLevel WARN
class EffectiveTest {
    companion object {
        private val folder = Files.createTempDirectory("effective").toFile()
        private val dataFolder = File(folder, "plugins/Effective")

        @JvmStatic
        @BeforeAll
        fun start() {
            // A log dated eight days back, which the log test expects to be gone.
            File(dataFolder, "log/old.log").apply { parentFile.mkdirs() }.apply { writeText("old") }
                .setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8))
            File(dataFolder, "config.yml").writeText("logLevel: WARN\nEffect:\n  rich: {type: rich, durationHours: 24, multiplier: 3}\n")
            Server.start(folder)
        }
    }

    @Test
    fun `start writes the default effects beside what config yml has, and tab lists them`() {
        val config = YamlConfiguration.loadConfiguration(File(dataFolder, "config.yml"))
        assertEquals("WARN", config.getString("logLevel"))
        // 3 stays from the file, because generation writes only missing paths.
        assertEquals(3, config.get("Effect.rich.multiplier"))
        assertEquals("hunter", config.getString("Effect.hunter.type"))
        assertEquals(24L, config.getLong("Effect.hunter.durationHours"))
        assertEquals(1.25, config.get("Effect.hunter.multiplier"))
        assertEquals(listOf("hunter", "rich"), config.get("Effect.allIn.effects"))
        // The trailing space asks for completions of the next argument, the effect.
        assertTrue(run("tab /effective apply Steve ").split(" ").containsAll(listOf("hunter", "rich", "allIn")))
    }

    @Test
    fun `log file holds the lines from the set level in the pattern, and older logs are gone`() {
        // With rich as the only params the text comes back unchanged, and the ERROR line that the
        // log check below looks for is logged.
        assertEquals("%effective_rich%", run("join Lee", "papi Lee %effective_rich%"))
        val log = awaitLog(dataFolder) { it.isNotEmpty() }
        // Lines must read [HH:mm:ss LEVEL]: [Effective] message, and INFO must be absent because
        // logLevel is WARN.
        assertTrue(Regex("""^\[\d\d:\d\d:\d\d ERROR]: \[Effective] Not enough arguments""").containsMatchIn(log), log)
        assertFalse(log.contains("INFO"), log)
    }

    @Test
    fun `hunter multiplies the experience of an affected player, rounded up`() {
        // The time left may already have dropped below 24h, so both renderings pass.
        assertTrue(run("join Steve", "/effective apply Steve hunter").matches(Regex("""\[CONSOLE] Effect hunter applied: (23h 59m \d+s|24h 0m 0s) left""")))
        // 10 times 1.25 is 12.5, rounded up to 13; Alex, without the effect, keeps 10.
        assertEquals("Dropped 13 experience", run("kill Steve 10"))
        assertEquals("Dropped 10 experience", run("join Alex", "kill Alex 10"))
    }

    @Test
    fun `an unknown effect or player fails the command`() {
        assertEquals("[CONSOLE] Effect nothing not found", run("join Ann", "/effective apply Ann nothing"))
        assertEquals("[CONSOLE] No player was found: Bob", run("/effective apply Bob hunter"))
        // The failed apply left Ann without hunter, so her drop stays 10.
        assertEquals("Dropped 10 experience", run("kill Ann 10"))
    }

    @Test
    fun `buy takes the price once, and a refused buy leaves the balance whole`() {
        run("join Ben", "points Ben coins 100")
        assertEquals("[Ben] You bought the effect rich", run("/effective buy Ben rich coins 60"))
        // rich multiplies the money drop of 4 by the config's 3, giving 12.0.
        assertEquals("Dropped 12.0 money", run("money Ben 4"))
        assertEquals("[Ben] Effect rich is already active", run("/effective buy Ben rich coins 60"))
        // 60 is more than the 40 coins left; the gems buy fails because Ben has no gems at all.
        assertEquals("[Ben] Not enough points to buy the effect hunter", run("/effective buy Ben hunter coins 60"))
        assertEquals("[Ben] Not enough points to buy the effect hunter", run("/effective buy Ben hunter gems 1"))
        // Adding 0 prints the balance: 100 less the single 60 taken leaves 40.0.
        assertEquals("Ben has 40.0 coins", run("points Ben coins 0"))
    }

    @Test
    fun `allIn applies hunter and rich too`() {
        run("join Cid", "/effective apply Cid allIn")
        // Both act at once: hunter gives 13 experience and rich gives 12.0 money.
        assertEquals("Dropped 13 experience\nDropped 12.0 money", run("kill Cid 10", "money Cid 4"))
    }

    @Test
    fun `a listener may cancel the application`() {
        Bukkit.getPluginManager().registerEvents(object : Listener {
            @EventHandler
            fun onApply(event: ApplyEffectEvent) = event.setCancelled(event.player.name == "Dan")
        }, Server.plugin)
        run("join Dan", "/effective apply Dan hunter")
        assertEquals("Dropped 10 experience", run("kill Dan 10"))
    }

    @Test
    fun `placeholders show the time left, or the empty format`() {
        run("join Eve", "/effective apply Eve hunter")
        val values = run("papi Eve %effective_hunter_duration%|%effective_hunter_duration-seconds%|" +
                "%effective_hunter_duration-format%|%effective_rich_duration%").split("|")
        // 24 hours is 86,400,000 ms; the range allows ten seconds to have passed.
        assertTrue(values[0].toLong() in 86_390_000..86_400_000)
        assertTrue(values[1].toLong() in 86_390..86_400)
        assertTrue(values[2].matches(Regex("23h 59m \\d+s|24h 0m 0s")))
        // Eve never got rich, so the empty format none is shown.
        assertEquals("none", values[3])
    }

    @Test
    fun `effects added to config yml load on reload, each duration in its unit, and active ones stay`() {
        run("join Fay", "/effective apply Fay hunter")
        // The appended lines join the Effect section through their two-space indent; Extra is a
        // new top-level section.
        File(dataFolder, "config.yml").appendText("  ticks: {type: hunter, durationTicks: 40, multiplier: 3}\n" +
                "  seconds: {type: rich, durationSeconds: 30}\n  minutes: {type: rich, durationMinutes: 2}\nExtra:\n  extra: {multiplier: 4}\n")
        // Registered before the reload, so its multiplier of 4 gets loaded.
        val extra = Extra().also(Config.global::registerConfigObject).extra
        assertEquals("[CONSOLE] Effective reloaded", run("/effective reload"))
        // The 4 stays an Int because the default 0 is not a Double.
        assertEquals(4, extra.getValue("multiplier", 0))
        // Fay's hunter survived the reload with nearly all of its 86,400 seconds.
        assertTrue(run("papi Fay %effective_hunter_duration-seconds%").toLong() > 86_000)

        run("join Gus", "/effective apply Gus ticks", "/effective apply Gus seconds", "/effective apply Gus minutes")
        val values = run("papi Gus %effective_ticks_duration%|%effective_seconds_duration-seconds%|" +
                "%effective_minutes_duration-seconds%").split("|").map { it.toLong() }
        // 40 ticks give 2000 ms at 50 ms a tick; 30 seconds and 2 minutes are checked in seconds,
        // with room for the time that has passed.
        assertTrue(values[0] in 1000..2000 && values[1] in 28..30 && values[2] in 118..120, values.toString())
        // The ticks effect has multiplier 3, so the drop of 10 becomes 30.
        assertEquals("Dropped 30 experience", run("kill Gus 10"))
        // Outlasts the 2-second ticks effect; the two rich effects do not touch experience, so the
        // drop is back to 10.
        Thread.sleep(2000)
        assertEquals("Dropped 10 experience", run("kill Gus 10"))
    }
}
