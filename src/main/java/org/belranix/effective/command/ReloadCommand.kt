/*
 * Reloads the plugin and then confirms to the sender, requiring the effective.reload permission;
 * the message is sent only if reload returns without throwing.
 */
package org.belranix.effective.command

import dev.jorel.commandapi.CommandAPICommand
import org.belranix.effective.Effective
import org.belranix.effective.shadow.wutils.i18n.kotlin.placeholderComponent

class ReloadCommand(plugin: Effective) : SubCommand("reload") {

    override val command: CommandAPICommand = super.command
        .withPermission("effective.reload")
        .executes({ sender, arguments ->
            plugin.reload()

            placeholderComponent(sender, "success-plugin-reload")
                .sendMessage(sender)
        })

}
