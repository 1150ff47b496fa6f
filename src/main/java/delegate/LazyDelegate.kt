/*
 * A private Unset sentinel, not null, marks the unread state, so an initializer that returns null
 * is cached and not rerun. A set before the first read means the initializer never runs.
 */
package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property initialised on first read that may be set afterwards. */
class LazyDelegate<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    private var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value === Unset) value = initializer()
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    private object Unset
}
