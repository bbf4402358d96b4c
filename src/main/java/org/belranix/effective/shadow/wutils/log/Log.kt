/*
 * Sends lines at or above a set level to a java.util.logging logger and appends them to a file
 * through an executor. Level orders TRACE up to ERROR, and JulLevel maps each one to its JUL
 * level. Builder needs all four setters before build, and global must be assigned before it is
 * read.
 */
package org.belranix.effective.shadow.wutils.log

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.logging.Logger

enum class Level { TRACE, DEBUG, INFO, WARN, ERROR }

enum class JulLevel(val level: java.util.logging.Level) {
    TRACE(java.util.logging.Level.FINEST),
    DEBUG(java.util.logging.Level.FINE),
    INFO(java.util.logging.Level.INFO),
    WARN(java.util.logging.Level.WARNING),
    ERROR(java.util.logging.Level.SEVERE)
}

// Writes lines from its level up to the server console and, through the executor, to log files
class Log private constructor(
    private val logger: Logger,
    private val level: java.util.logging.Level,
    private val logDirectory: File,
    private val fileWriteExecutor: ExecutorService
) {
    fun log(level: java.util.logging.Level, line: String, file: File) {
        // Compares JUL int values: with the level at WARNING (900), INFO (800) is dropped and
        // SEVERE (1000) passes.
        if (level.intValue() < this.level.intValue()) return
        // The console gets the line without trailing whitespace such as a newline; the file gets
        // it unchanged.
        logger.log(level, line.trimEnd())
        fileWriteExecutor.execute {
            file.parentFile.mkdirs()
            file.appendText(line)
        }
    }

    // Deletes the log files written more than a week ago
    fun deleteOlderLogs() {
        val oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
        // Goes by last-modified time. listFiles gives null when the directory is missing, and then
        // nothing is deleted.
        logDirectory.listFiles()?.filter { it.lastModified() < oldest }?.forEach { it.delete() }
    }

    class Builder {
        private lateinit var logger: Logger
        private lateinit var level: java.util.logging.Level
        private lateinit var logDirectory: File
        private lateinit var fileWriteExecutor: ExecutorService

        fun setLogger(logger: Logger) = apply { this.logger = logger }

        fun setLevel(level: java.util.logging.Level) = apply { this.level = level }

        fun setLogDirectory(logDirectory: File) = apply { this.logDirectory = logDirectory }

        fun setFileWriteExecutor(executor: ExecutorService) = apply { this.fileWriteExecutor = executor }

        fun build() = Log(logger, level, logDirectory, fileWriteExecutor)
    }

    companion object {
        lateinit var global: Log

        fun builder() = Builder()
    }
}
