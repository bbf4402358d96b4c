// Stand-in for the Bukkit API (not served here): players and the mobs that they kill.
package org.bukkit.entity

import java.util.UUID

import org.bukkit.command.CommandSender

interface LivingEntity {
    val killer: Player?
}

// An offline-mode player: the uniqueId is derived from the name
class Player(override val name: String) : LivingEntity, CommandSender {
    val uniqueId: UUID = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())
    override val killer: Player? = null

    override fun sendMessage(message: String) = println("[$name] $message")

    override fun hasPermission(permission: String) = false
}
