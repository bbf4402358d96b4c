/*
 * Subclasses extend super.command, the base named by argument; invoke returns it.
 */
package org.belranix.effective.command

import dev.jorel.commandapi.CommandAPICommand

abstract class SubCommand(argument: String) {

    open val command = CommandAPICommand(argument)

    operator fun invoke() = command

}
