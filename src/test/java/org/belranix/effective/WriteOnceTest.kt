/*
 * Checks the WriteOnce delegate: reading before any write throws IllegalStateException, the first
 * write reads back, and a second write throws.
 */
package org.belranix.effective

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class WriteOnceTest {
    private var value: String by WriteOnce()

    @Test
    fun `reading before the first write, or writing twice, throws`() {
        assertThrows(IllegalStateException::class.java) { value }
        value = "first"
        assertEquals("first", value)
        assertThrows(IllegalStateException::class.java) { value = "second" }
    }
}
