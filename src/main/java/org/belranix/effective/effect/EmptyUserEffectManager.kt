/*
 * A UserEffectManager that stores nothing. Effects start with no players, and their writes on
 * close are discarded.
 */
package org.belranix.effective.effect

import java.util.UUID

object EmptyUserEffectManager : UserEffectManager {

    override fun getAffectedPlayers(effectKey: String): Map<UUID, PlayerEffect> {
        return mapOf()
    }

    override fun writeAffectedPlayers(effectKey: String, affectedPlayers: Map<UUID, PlayerEffect>) {

    }
}
