package org.belranix.effective.module

import org.belranix.effective.shadow.google.guice.AbstractModule

internal class CoreAbstractSwappableModule(private val className: String, private val modules: Map<AbstractModule, AbstractModule>) : AbstractModule() {

    // Installs the keys when the class is present, otherwise the values
    override fun configure() = try {
        // Class.forName also initializes the class, running its static initializers.
        Class.forName(className)
        modules.forEach { (module, _) -> install(module) }
    }catch (exception: ClassNotFoundException) {
        // The keys are never installed on this path.
        modules.forEach { (_, module) -> install(module) }
    }

}
