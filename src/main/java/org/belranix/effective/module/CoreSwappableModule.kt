package org.belranix.effective.module

import org.belranix.effective.shadow.google.guice.AbstractModule

internal class CoreSwappableModule(private val className: String, private val modules: Map<Class<*>, Class<*>>) : AbstractModule() {

    // Binds the keys when the class is present, otherwise the values
    override fun configure() = try {
        // Loading className decides whether the map's keys or its values are bound.
        Class.forName(className)
        modules.forEach { (module, _) -> bind(module) }
    }catch (exception: ClassNotFoundException) {
        modules.forEach { (_, module) -> bind(module) }
    }

}
