/*
 * Groups several modules into one by installing each of them, in the order given.
 */
package org.belranix.effective.module

import org.belranix.effective.shadow.google.guice.AbstractModule

internal class CoreAbstractModule(private vararg val modules: AbstractModule) : AbstractModule() {

    override fun configure() = modules.forEach { install(it) }

}
