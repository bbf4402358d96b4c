/*
 * Binds each given class to itself, so Guice can construct and inject those types.
 */
package org.belranix.effective.module

import org.belranix.effective.shadow.google.guice.AbstractModule

internal class CoreModule(private vararg val modules: Class<*>) : AbstractModule() {

    override fun configure() {
        modules.forEach { bind(it) }
    }

}
