// Stand-in for PlaceholderAPI's expansions (see me/clip/placeholderapi/PlaceholderAPI.kt).
package me.clip.placeholderapi.expansion

import me.clip.placeholderapi.PlaceholderAPI
import org.bukkit.entity.Player

abstract class PlaceholderExpansion {
    abstract fun getIdentifier(): String

    abstract fun getAuthor(): String

    abstract fun getVersion(): String

    open fun persist() = false

    abstract fun onPlaceholderRequest(player: Player, params: String): String?

    fun register(): Boolean {
        // Always true here; PlaceholderAPI's register can return false.
        PlaceholderAPI.expansions[getIdentifier()] = this
        return true
    }
}
