/*
 * Binds UserEffectManager to the SQL-backed SqlUserEffectManager; persistenceModule installs this
 * only when the connection API class can be loaded.
 */
package org.belranix.effective.module

import org.belranix.effective.effect.SqlUserEffectManager
import org.belranix.effective.effect.UserEffectManager
import org.belranix.effective.shadow.google.guice.AbstractModule

internal object ActivePersistence : AbstractModule() {

    override fun configure() {
        bind(UserEffectManager::class.java).to(SqlUserEffectManager::class.java)

    }

}
