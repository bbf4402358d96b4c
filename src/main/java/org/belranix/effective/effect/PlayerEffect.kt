/*
 * Pairs a player's UUID with the Period the effect lasts for them.
 */
package org.belranix.effective.effect

import java.util.UUID

import org.belranix.effective.shadow.wutils.common.cooldown.Period

data class PlayerEffect(val player: UUID, val period: Period)
