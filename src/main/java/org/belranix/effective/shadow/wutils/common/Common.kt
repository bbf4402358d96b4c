/*
 * Ticks.toMillis counts 50 ms per tick, so 20 ticks give 1000. Args splits text by a literal
 * separator.
 */
package org.belranix.effective.shadow.wutils.common

object Ticks {
    fun toMillis(ticks: Long) = ticks * 50
}

class Args(text: String, separator: String) {
    private val parts = text.split(separator)

    fun size() = parts.size

    operator fun get(index: Int) = parts[index]
}
