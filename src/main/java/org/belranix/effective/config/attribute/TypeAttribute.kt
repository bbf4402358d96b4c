/*
 * Holds an effect's EffectType. It does not implement EffectAttribute, so it changes no
 * Effect.Data.
 */
package org.belranix.effective.config.attribute

import org.belranix.effective.effect.EffectType
import org.belranix.effective.shadow.wutils.config.configurables.attribute.ConfigurableAttribute

class TypeAttribute(key: String, type: EffectType) : ConfigurableAttribute<EffectType>(key, type) {
    constructor(type: EffectType) : this(EffectAttributes.TYPE.key, type)
}
