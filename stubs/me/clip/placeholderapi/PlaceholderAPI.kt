// Stand-in for PlaceholderAPI (not served here): fills %<identifier>_<params>% through the registered expansions.
package me.clip.placeholderapi

import me.clip.placeholderapi.expansion.PlaceholderExpansion
import org.bukkit.entity.Player

object PlaceholderAPI {
    val expansions = mutableMapOf<String, PlaceholderExpansion>()
    private val placeholder = Regex("%([^%_]+)_([^%]+)%")

    fun setPlaceholders(player: Player, text: String) = placeholder.replace(text) {
        expansions[it.groupValues[1]]?.onPlaceholderRequest(player, it.groupValues[2]) ?: it.value
    }
}
