/*
 * Holds the effect configurables loaded from the "Effect" section and exposes their built Effects
 * by key. Three defaults (hunter, rich and allIn) are declared with a type, a 24-hour duration and
 * type-specific settings, and each has load = false on its ConfigEntry. Building the object stores
 * it in the companion instance and registers it with the global config. Each reload and each close
 * first closes the Effect of every loaded entry, and a reload also closes the event registry
 * before the inherited load runs.
 */
package org.belranix.effective.config

import org.belranix.effective.AbstractManager
import org.belranix.effective.Effective
import org.belranix.effective.config.attribute.DurationHoursAttribute
import org.belranix.effective.config.attribute.TypeAttribute
import org.belranix.effective.effect.Effect
import org.belranix.effective.effect.EffectType
import org.belranix.effective.shadow.google.guice.Inject
import org.belranix.effective.shadow.google.guice.Singleton
import org.belranix.effective.shadow.wutils.common.event.EventRegistry
import org.belranix.effective.shadow.wutils.common.loadable.LoadableMeta
import org.belranix.effective.shadow.wutils.config.Config
import org.belranix.effective.shadow.wutils.config.ConfigEntry
import org.belranix.effective.shadow.wutils.config.configurables.attribute.PrimitiveConfigurableAttribute
import org.bukkit.configuration.ConfigurationSection

@Singleton
@LoadableMeta(priority = 1, late = true)
class Effects @Inject constructor(plugin: Effective) : AbstractManager<EffectConfigurable>(), AutoCloseable {
    override val sectionKey: String = "Effect"
    override val valueLoader: EffectConfigurable.Factory = EffectConfigurable.Factory

    @ConfigEntry(section = "Effect", load = false)
    private val hunter: EffectConfigurable = EffectConfigurable(
        "hunter",
        EffectConfigurable.builder()
            .with(TypeAttribute(EffectType.HUNTER))
            .with(DurationHoursAttribute(24))
            .with(PrimitiveConfigurableAttribute<Double>("multiplier", 1.25))
            .build()
    )
    @ConfigEntry(section = "Effect", load = false)
    private val rich: EffectConfigurable = EffectConfigurable(
        "rich",
        EffectConfigurable.builder()
            .with(TypeAttribute(EffectType.RICH))
            .with(DurationHoursAttribute(24))
            .with(PrimitiveConfigurableAttribute<Double>("multiplier", 2.5))
            .build()
    )
    /**
     * The composite default refers to its parts by the keys "hunter" and "rich", so renaming
     * either entry above changes what this list points to.
     */
    @ConfigEntry(section = "Effect", load = false)
    private val allIn: EffectConfigurable = EffectConfigurable(
        "allIn",
        EffectConfigurable.builder()
            .with(TypeAttribute(EffectType.COMPOSITE))
            .with(DurationHoursAttribute(24))
            .with(PrimitiveConfigurableAttribute<List<String>>("effects", listOf("hunter", "rich")))
            .build()
    )


    val effectEventRegistry: EventRegistry = EventRegistry(plugin)

    init {
        // Assigned before the registration call, so Effects.instance is already set while that
        // call runs.
        instance = this
        Config.global.registerConfigObject(this)
    }

    /**
     * Built again on every read as a new map that swaps each loaded configurable for its Effect,
     * so callers get a snapshot of the current load and not a live view.
     */
    val byKey: Map<String, Effect>
        get() = loadedMap.mapValues { (_, effect) -> effect.effect }

    override fun load(config: ConfigurationSection) {
        // The old Effects are closed before super.load replaces the entries, because every
        // fromConfig builds new instances and nothing else here would close the previous ones.
        effectEventRegistry.close()
        for (effect in loadedMap.values) {
            effect.effect.close()
        }
        super.load(config)
    }

    /**
     * Closes each loaded Effect; unlike load, it does not touch effectEventRegistry.
     */
    override fun close() {
        for (effect in loadedMap.values) {
            effect.effect.close()
        }
    }

    companion object {
        lateinit var instance: Effects
            private set
    }
}
