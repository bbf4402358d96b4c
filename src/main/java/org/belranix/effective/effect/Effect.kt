/*
 * Tracks which players carry one keyed effect and until when. Construction loads stored entries
 * from the UserEffectManager, and apply records new PlayerEffect entries after firing an
 * ApplyEffectEvent. close writes the map back, so changes reach the manager only when close is
 * called.
 */
package org.belranix.effective.effect

import java.util.UUID
import java.util.concurrent.TimeUnit

import org.belranix.effective.event.ApplyEffectEvent
import org.belranix.effective.shadow.wutils.common.cooldown.Period
import org.bukkit.entity.Player

class Effect(
    val key: String,
    private val durationMillis: Long,
    private val userEffectManager: UserEffectManager) : AutoCloseable {

    /**
     * Keyed by player UUID. A linked map keeps insertion order.
     */
    private val affectedPlayers: MutableMap<UUID, PlayerEffect> = linkedMapOf()

    init {
        affectedPlayers.putAll(userEffectManager.getAffectedPlayers(key))
    }

    constructor(data: Data, userEffectManager: UserEffectManager) : this(data.key, data.durationMillis, userEffectManager)

    override fun close() {
        userEffectManager.writeAffectedPlayers(key, affectedPlayers)
    }

    fun apply(player: Player): PlayerEffect {
        val playerEffect = PlayerEffect(player.uniqueId, Period(durationMillis, TimeUnit.MILLISECONDS))
        ApplyEffectEvent(player, this, playerEffect).apply {
            // When callEvent() returns false, the PlayerEffect is still returned but is not
            // recorded.
            if (!callEvent()) {
                return playerEffect
            }
        }
        // Replaces any earlier entry for the same player, which restarts their period.
        affectedPlayers[player.uniqueId] = playerEffect
        return playerEffect
    }

    fun isAffected(player: Player): Boolean {
        // Entries remain after their period expires, and this check treats expired entries as not
        // affected.
        return affectedPlayers.containsKey(player.uniqueId) && !affectedPlayers[player.uniqueId]!!.period.isExpired()
    }

    fun getPlayer(player: Player): PlayerEffect? {
        return affectedPlayers[player.uniqueId]
    }

    data class Data(
        var key: String,
        var durationMillis: Long = 0,
    )
}
