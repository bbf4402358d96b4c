/*
 * Resolves PlaceholderAPI placeholders that report how long an effect still runs on a player.
 * Construction registers the expansion. Each request splits the params into an effect key and a
 * field, looks the effect up in Effects, and formats the player's remaining period.
 */
package org.belranix.effective.placeholder

import java.util.concurrent.TimeUnit

import me.clip.placeholderapi.expansion.PlaceholderExpansion

import org.belranix.effective.Effective
import org.belranix.effective.config.Effects
import org.belranix.effective.shadow.google.guice.Inject
import org.belranix.effective.shadow.google.guice.Singleton
import org.belranix.effective.shadow.wutils.common.Args
import org.belranix.effective.shadow.wutils.i18n.kotlin.placeholderString
import org.bukkit.entity.Player

@Singleton
class EffectPlaceholders @Inject constructor(
    private val plugin: Effective,
    private val effects: Effects,
) : PlaceholderExpansion() {

    init {
        // Registering in init makes the expansion live as soon as the injector builds this
        // singleton.
        register()
    }

    override fun getIdentifier(): String = "effective"

    override fun getAuthor(): String = "Bluestone"

    override fun getVersion(): String = plugin.description.version

    /**
     * Returning true keeps the expansion registered across PlaceholderAPI reloads.
     */
    override fun persist(): Boolean = true

    override fun onPlaceholderRequest(player: Player, params: String): String? {
        // The params are split on "_": the first part is the effect key and the second is the
        // field.
        val args = Args(params, "_")
        if (args.size() < 2) {
            Effective.log.error("Not enough arguments for effect placeholder. Required: 2")
            return null
        }

        val effectKey = args[0]
        // An unknown key returns null without logging.
        val effect = effects.byKey.getOrElse(effectKey) { return null }

        // Players without the effect get the localized empty text, so the !! below is reached only
        // for affected players.
        if (!effect.isAffected(player)) return player.placeholderString("empty-duration-format").get()
        val playerEffect = effect.getPlayer(player)!!

        // Any field name not listed here returns null.
        return when (args[1]) {
            "duration" -> playerEffect.period.remaining.toString()
            "duration-seconds" -> playerEffect.period.getRemaining(TimeUnit.SECONDS).toString()
            "duration-format" -> playerEffect.period
                .getRemainingStringFormat(player.placeholderString("duration-format").get())

            else -> null
        }
    }
}
