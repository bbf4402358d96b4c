/*
 * Contract for configured values that modify an Effect.Data through apply.
 */
package org.belranix.effective.config.attribute

import org.belranix.effective.effect.Effect

interface EffectAttribute {
    fun apply(data: Effect.Data)
}
