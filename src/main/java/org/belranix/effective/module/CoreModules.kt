/*
 * Holds the core module instances: effectsModule binds Effects, and persistenceModule picks SQL or
 * empty user-effect storage depending on whether the connection API class loads.
 */
package org.belranix.effective.module

import org.belranix.effective.config.Effects
import org.belranix.effective.shadow.google.guice.AbstractModule

val effectsModule: AbstractModule = CoreModule(Effects::class.java)

val persistenceModule: AbstractModule = CoreAbstractSwappableModule("org.belranix.connection.api.ConnectionProvider", mapOf((ActivePersistence to InactivePersistence)))
