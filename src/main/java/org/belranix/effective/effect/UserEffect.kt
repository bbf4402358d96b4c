/*
 * ORMLite row for one player's effect in the "effective" table. The id joins UUID and effect key,
 * so a player has at most one row per effect.
 */
package org.belranix.effective.effect

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.UUID

@DatabaseTable(tableName = "effective")
data class UserEffect(
	@DatabaseField(id = true)
	val id: String = "",
	@DatabaseField(canBeNull = false)
	val uuid: UUID = UUID.randomUUID(),
	@DatabaseField(canBeNull = false, columnName = "effect_key")
	val effectKey: String = "",
	@DatabaseField(columnName = "duration_ms")
	var durationMillis: Long = 0
	) {

	/**
	 * Builds the id as "<uuid>:<effectKey>", matching the manager's lookups.
	 */
	constructor(uuid: UUID, effectKey: String, durationMillis: Long) : this(uuid.toString() + ":" + effectKey, uuid, effectKey, durationMillis)
}
