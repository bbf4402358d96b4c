/*
 * Binds UserEffectManager to the EmptyUserEffectManager object, the fallback that
 * persistenceModule installs when the connection API class cannot be loaded.
 */
package org.belranix.effective.module

import org.belranix.effective.effect.EmptyUserEffectManager
import org.belranix.effective.effect.UserEffectManager
import org.belranix.effective.shadow.google.guice.AbstractModule

internal object InactivePersistence : AbstractModule() {

    override fun configure() {
        bind(UserEffectManager::class.java).toInstance(EmptyUserEffectManager)

    }

}
