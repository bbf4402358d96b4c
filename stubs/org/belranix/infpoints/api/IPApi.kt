// Stand-in for the InfPoints plugin (not served here): balances per currency and player, in memory.
package org.belranix.infpoints.api

import java.util.UUID

object IPApi {
    private val points = mutableMapOf<String, Point>()

    fun getInstance() = this

    // null for a currency of which no points were ever given
    fun getPoint(currency: String) = points[currency]

    fun give(currency: String, player: UUID, amount: Double) = points.getOrPut(currency) { Point() }.add(player, amount)
}

class Point {
    private val balances = mutableMapOf<UUID, Double>()

    fun add(player: UUID, amount: Double) = balances.merge(player, amount, Double::plus)!!

    // Refuses when the balance is lower than the amount
    fun subtract(player: UUID, amount: Double): Boolean {
        if (balances.getOrDefault(player, 0.0) < amount) return false
        add(player, -amount)
        return true
    }
}
