/*
 * At enable priority 1, builds the global Log from the plugin logger, the configured level and the
 * "log" directory, and removes older log files. It then creates the SLF4J logger stored in
 * Effective.log, which writes into the same directory through Log.global. It reads logLevel from
 * the config that LoadDefaultConfig loaded at priority 0.
 */
package org.belranix.effective

import java.io.File
import java.util.concurrent.Executors

import org.belranix.effective.shadow.wutils.common.plugin.PluginStep
import org.belranix.effective.shadow.wutils.common.plugin.Step
import org.belranix.effective.shadow.wutils.common.plugin.StepScope
import org.belranix.effective.shadow.wutils.log.JulLevel
import org.belranix.effective.shadow.wutils.log.Level
import org.belranix.effective.shadow.wutils.log.Log
import org.belranix.effective.shadow.wutils.log.Log4jFactory

@Step(scope = StepScope.ENABLE, priority = 1)
class InitializeLogger(private val logDirectory: File) : PluginStep<Effective> {
    override fun run(plugin: Effective) {
        Log.global = Log.builder()
            .setLogger(plugin.logger)
            .setLevel(
                JulLevel
                    .valueOf(plugin.config.getString("logLevel", "INFO")!!)
                    .level
            )
            .setLogDirectory(logDirectory)
            .setFileWriteExecutor(Executors.newSingleThreadExecutor())
            .build().apply {
                this.deleteOlderLogs()
            }

        Effective.log = Log4jFactory.createLogger(
            plugin,
            "[%d{HH:mm:ss} %level]: [%c{1}] %msg%n",
            Level.valueOf(plugin.config.getString("logLevel", "INFO")!!),
            logDirectory.path,
            Log.global
        )
    }
}
