/*
 * Applies a configured effect to an online player for the sender, with no payment or
 * already-active check; the success message goes to the sender, filled with the target's
 * placeholders.
 */
package org.belranix.effective.command

import org.belranix.effective.config.Effects
import org.belranix.effective.shadow.wutils.common.command.CUtils
import org.belranix.effective.shadow.wutils.i18n.I18n
import org.belranix.effective.shadow.wutils.i18n.kotlin.replace
import org.bukkit.entity.Player

class ApplyCommand(effects: Effects) : SubCommand("apply") {

    override val command = super.command
        .withPermission("effective.apply")
        .withArguments(
            CUtils.onlinePlayer("target")
        )
        .withArguments(
            effectKeyArgument(effects)
        )
        .executes({ sender, args ->
            assertEffectExists(effects, sender, args.key)

            val target = args.getByClass("target", Player::class.java)
            // The !! relies on assertEffectExists having thrown for keys missing from mapKeys, and
            // assumes byKey holds every listed key.
            val effect = effects.byKey[args.key]!!

            effect.apply(target!!)

            I18n.global.accessor(sender, "success-effect-apply")
                .getPlaceholderComponent(target,
                    replace("key", args.key)
                ).sendMessage(sender)
        })

}
