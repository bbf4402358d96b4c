/*
 * Holds each effect attribute's configuration key, which the attribute constructors use as their
 * default key.
 */
package org.belranix.effective.config.attribute

enum class EffectAttributes(val key: String) {
    TYPE("type"),
    DURATION_TICKS("durationTicks"), DURATION_SECONDS("durationSeconds"), DURATION_MINUTES("durationMinutes"), DURATION_HOURS("durationHours");
}
