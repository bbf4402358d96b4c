/*
 * Sells an effect to an online player for a price in a named currency. The flow first validates
 * the key and stops if the target already has the effect. It then charges the target through the
 * points API and applies the effect only when the charge succeeds. Every reply goes to the target
 * rather than the sender.
 */
package org.belranix.effective.command

import dev.jorel.commandapi.arguments.DoubleArgument
import dev.jorel.commandapi.arguments.StringArgument
import org.belranix.effective.config.Effects
import org.belranix.effective.shadow.wutils.common.command.CUtils
import org.belranix.effective.shadow.wutils.i18n.kotlin.placeholderComponent
import org.belranix.effective.shadow.wutils.i18n.kotlin.replace
import org.belranix.infpoints.api.IPApi
import org.bukkit.entity.Player

class BuyCommand(effects: Effects) : SubCommand("buy") {

    override val command = super.command
        .withPermission("effective.buy")
        .withArguments(
            CUtils.onlinePlayer("target")
        )
        .withArguments(
            effectKeyArgument(effects)
        )
        .withArguments(
            StringArgument("currency")
        )
        .withArguments(
            DoubleArgument("price")
        )
        .executes({ sender, args ->
            assertEffectExists(effects, sender, args.key)

            val target = args.getByClass("target", Player::class.java)!!
            val effect = effects.byKey[args.key]!!

            // When the effect is already active, the target has already been told and nothing is
            // charged.
            if (assertEffectExpired(effect, target)) {
                val currency = args.getRaw("currency")
                // Price falls back to 0.0 if absent, so the later !! never sees null.
                val price = args.getByClassOrDefault("price", Double::class.java, 0.0)
                val point = IPApi.getInstance().getPoint(currency)
                // An unknown currency counts as a failed payment
                val success = point?.subtract(target.uniqueId, price!!) ?: false

                // On failure no effect is applied, and the funds message is the only outcome.
                if (success) {
                    effect.apply(target)
                    placeholderComponent(target, "success-effect-buy",
                        replace("key", args.key)
                    ).sendMessage(target)
                } else {
                    placeholderComponent(target, "error-insufficient-funds",
                        replace("key", args.key)
                    ).sendMessage(target)
                }
            }
        })

}
