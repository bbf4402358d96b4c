/*
 * Binds the connection API type to the provider registered with Bukkit's services manager when
 * configure runs; if nothing is registered, the !! throws.
 */
package org.belranix.effective.module

import org.belranix.effective.shadow.google.guice.AbstractModule
import org.bukkit.Bukkit

internal object ConnectionProvider : AbstractModule() {

    override fun configure() {
        bind(org.belranix.connection.api.ConnectionProvider::class.java).toInstance(
            Bukkit.getServicesManager().getRegistration(org.belranix.connection.api.ConnectionProvider::class.java)!!.provider
        )

    }

}
