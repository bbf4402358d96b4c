/*
 * Installs the given modules only if the named class can be loaded; otherwise it logs a warning,
 * installs nothing, and lets the rest of the configuration go on.
 */
package org.belranix.effective.module

import org.belranix.effective.Effective
import org.belranix.effective.shadow.google.guice.AbstractModule

internal class OptionalAbstractModule(private val className: String, private val exceptionMessage: String = "$className not found, module ignored", private vararg val modules: AbstractModule) : AbstractModule() {

    override fun configure() = try {
        Class.forName(className)
        modules.forEach { install(it) }
    }catch (ignored: ClassNotFoundException) {
        Effective.log.warn(exceptionMessage)
    }

}
