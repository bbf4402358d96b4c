/*
 * Kotlin shortcuts over I18n.global: replace builds a placeholder pair, and placeholderComponent
 * gets the sender's message for a key with those pairs filled in.
 */
package org.belranix.effective.shadow.wutils.i18n.kotlin

import org.belranix.effective.shadow.wutils.i18n.I18n
import org.bukkit.command.CommandSender

fun replace(key: String, value: Any) = key to value.toString()

fun placeholderComponent(sender: CommandSender, key: String, vararg replace: Pair<String, String>) =
    I18n.global.accessor(sender, key).getPlaceholderComponent(sender, *replace)

fun CommandSender.placeholderString(key: String) = placeholderComponent(this, key)
