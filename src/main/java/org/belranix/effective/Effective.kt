/*
 * Acts as the plugin entry point: init stores the shared instance and registers every step, and
 * each step's Step annotation gives its scope and priority. The companion holds the plugin-wide
 * logger and an empty configuration that the config steps install as defaults.
 */
package org.belranix.effective

import java.io.File

import org.belranix.effective.shadow.google.guice.Injector
import org.belranix.effective.shadow.wutils.common.plugin.CompositeJavaPlugin
import org.bukkit.configuration.MemoryConfiguration
import org.slf4j.Logger

class Effective : CompositeJavaPlugin<Effective>() {
    override fun init() {
        // Set first so that steps can reach the plugin through Effective.instance, as
        // InitializeInjector does.
        instance = this
        addSteps(
            LoadDefaultConfig,
            InitializeLogger(logDirectory),
            InitializeI18n,
            InitializeInjector,
            InitializeConfig,
            InitializeLoader,
            Load,
            Disable,
            Reload
        )
    }

    companion object {
        lateinit var instance: Effective
            private set

        /**
         * Assigned once by InitializeLogger, and later steps log through it.
         */
        var log: Logger by WriteOnce()
            internal set

        /**
         * Installed as defaults by LoadDefaultConfig and ReloadConfig.
         */
        @Suppress("SpellCheckingInspection")
        val EMPTY_CONFIGURATION: MemoryConfiguration = MemoryConfiguration()
    }

    /**
     * Assigned once by InitializeInjector and read by CloseConnection.
     */
    internal var injector: Injector by WriteOnce()

    private val logDirectory = File(dataFolder, "log")
}
