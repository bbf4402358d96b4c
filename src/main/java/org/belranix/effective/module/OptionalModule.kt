/*
 * Binds the classes from the given suppliers only when the named class loads, and otherwise logs a
 * warning; each supplier runs after that check, so its class is never touched when the named class
 * is absent.
 */
package org.belranix.effective.module

import org.belranix.effective.Effective
import org.belranix.effective.shadow.google.guice.AbstractModule

internal class OptionalModule(private val className: String, private val exceptionMessage: String = "$className not found, module ignored", private vararg val modules: () -> Class<*>) : AbstractModule() {

    override fun configure() = try {
        Class.forName(className)
        modules.forEach { bind(it()) }
    }catch (ignored: ClassNotFoundException) {
        Effective.log.warn(exceptionMessage)
    }

}
