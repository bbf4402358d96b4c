/*
 * A property delegate that allows one write: reading before it, or writing again, throws
 * IllegalStateException. T is non-null because a null field is what marks the value as unwritten.
 */
package org.belranix.effective

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WriteOnce<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} is read before it is written")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        check(this.value == null) { "${property.name} is already written" }
        this.value = value
    }
}
