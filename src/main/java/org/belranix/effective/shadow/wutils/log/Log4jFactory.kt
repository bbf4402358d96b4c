/*
 * Makes an SLF4J logger that renders each call through a log4j PatternLayout and passes the text
 * to a Log. The Log prints it and appends it to one file, named from the moment the logger is
 * created. The enabled checks compare against the given Level.
 */
package org.belranix.effective.shadow.wutils.log

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import org.apache.logging.log4j.core.impl.Log4jLogEvent
import org.apache.logging.log4j.core.layout.PatternLayout
import org.apache.logging.log4j.message.SimpleMessage
import org.bukkit.plugin.java.JavaPlugin
import org.slf4j.Logger
import org.slf4j.Marker
import org.slf4j.helpers.LegacyAbstractLogger
import org.slf4j.helpers.MessageFormatter

object Log4jFactory {
    // A logger of the plugin whose lines, in the log4j pattern, go through the log to the console and a file in the directory
    fun createLogger(plugin: JavaPlugin, pattern: String, level: Level, directory: String, log: Log): Logger {
        val layout = PatternLayout.newBuilder().withPattern(pattern).build()
        val file = File(directory, SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(Date()) + ".log")

        return object : LegacyAbstractLogger() {
            init {
                name = plugin.javaClass.name
            }

            // Enum order runs from TRACE to ERROR, so with level INFO, TRACE and DEBUG are off and
            // INFO, WARN and ERROR are on.
            override fun isTraceEnabled() = Level.TRACE >= level
            override fun isDebugEnabled() = Level.DEBUG >= level
            override fun isInfoEnabled() = Level.INFO >= level
            override fun isWarnEnabled() = Level.WARN >= level
            override fun isErrorEnabled() = Level.ERROR >= level
            override fun getFullyQualifiedCallerName(): String? = null

            override fun handleNormalizedLoggingCall(
                eventLevel: org.slf4j.event.Level, marker: Marker?, message: String?, arguments: Array<out Any?>?, throwable: Throwable?
            ) {
                // basicArrayFormat fills each {} from the arguments in order, so "hit {} for {}"
                // with Zombie and 4 gives "hit Zombie for 4". The log4j level is looked up by the
                // SLF4J name, and both libraries define all five names.
                val event = Log4jLogEvent.newBuilder()
                    .setLoggerName(name)
                    .setLevel(org.apache.logging.log4j.Level.getLevel(eventLevel.name))
                    .setMessage(SimpleMessage(MessageFormatter.basicArrayFormat(message, arguments)))
                    .setThrown(throwable)
                    .build()
                // JulLevel.valueOf also matches by name, so WARN maps to WARNING.
                log.log(JulLevel.valueOf(eventLevel.name).level, layout.toSerializable(event), file)
            }
        }
    }
}
