/*
 * CUtils.onlinePlayer makes a CommandAPI argument that parses its input into a Player under the
 * given node name.
 */
package org.belranix.effective.shadow.wutils.common.command

import dev.jorel.commandapi.arguments.Argument
import dev.jorel.commandapi.arguments.PlayerArgument
import org.bukkit.entity.Player

object CUtils {
    fun onlinePlayer(name: String): Argument<Player> = PlayerArgument(name)
}
