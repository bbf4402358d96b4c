/*
 * Keeps one message section, which load replaces whole, and hands out Accessors for keys. An
 * Accessor fills in {name} replacements, then PlaceholderAPI placeholders when that class is
 * present and the target is a Player. The result is a Message, sent as legacy text or turned into
 * Bungee components.
 */
package org.belranix.effective.shadow.wutils.i18n

import me.clip.placeholderapi.PlaceholderAPI
import net.md_5.bungee.api.chat.BaseComponent
import net.md_5.bungee.api.chat.TextComponent
import org.bukkit.command.CommandSender
import org.bukkit.configuration.ConfigurationSection
import org.bukkit.configuration.MemoryConfiguration
import org.bukkit.entity.Player

// The messages by key; a missing key reads as the key itself
class I18n {
    private var messages: ConfigurationSection = MemoryConfiguration()

    fun load(messages: ConfigurationSection) {
        this.messages = messages
    }

    /**
     * A missing key such as greet yields the literal text greet.
     */
    fun accessor(@Suppress("UNUSED_PARAMETER") sender: CommandSender, key: String) = Accessor(messages.getString(key, key)!!)

    class Accessor(private val message: String) {
        // Fills each {key} of the replacements in, then the target's PlaceholderAPI placeholders
        fun getPlaceholderComponent(target: CommandSender, vararg replace: Pair<String, String>): Message {
            // Pairs apply in order to the text as it changes, so ("a" to "{b}", "b" to "x") turns
            // "{a}" into "x".
            val text = replace.fold(message) { text, (key, value) -> text.replace("{$key}", value) }
            return Message(if (target is Player && placeholderApi) PlaceholderAPI.setPlaceholders(target, text) else text)
        }
    }

    class Message(private val text: String) {
        fun get() = text

        fun sendMessage(sender: CommandSender) = sender.sendMessage(text)

        fun bungee(): Array<BaseComponent> = TextComponent.fromLegacyText(text)
    }

    companion object {
        val global = I18n()
        private val placeholderApi = runCatching { Class.forName("me.clip.placeholderapi.PlaceholderAPI") }.isSuccess
    }
}
