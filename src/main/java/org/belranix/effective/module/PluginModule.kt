/*
 * A Guice module that binds Effective to the one plugin instance it is given, so injections
 * receive it.
 */
package org.belranix.effective.module

import org.belranix.effective.Effective
import org.belranix.effective.shadow.google.guice.AbstractModule

internal class PluginModule(private val plugin: Effective) : AbstractModule() {

    override fun configure() {
        bind(Effective::class.java).toInstance(plugin)
    }

}
