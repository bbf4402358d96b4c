/*
 * Contract for per-effect player storage, keyed by effect key; close does nothing by default.
 */
package org.belranix.effective.effect

import java.util.UUID

interface UserEffectManager : AutoCloseable {
	fun getAffectedPlayers(effectKey: String): Map<UUID, PlayerEffect>
	fun writeAffectedPlayers(effectKey: String, affectedPlayers: Map<UUID, PlayerEffect>)
	override fun close() {}
}
