/*
 * Every read and write locks on the inner map, and values hands out a copy, so callers never see
 * the map change under them.
 */
package utils

/**
 * A map that takes a batch of values only when it is newer than the last batch it took, so
 * answers that arrive out of order can't undo newer data.
 */
class TimestampedMap<K, V> {
    private val map = LinkedHashMap<K, V>()

    /** The timestamp of the last batch taken. */
    var lastUpdatedAt: Long = 0
        private set

    /** A copy of the current values. */
    val values: Map<K, V> get() = synchronized(map) { LinkedHashMap(map) }

    /** Takes [values] when [ts] is not older than the last batch; returns whether it did. */
    fun putAll(values: Map<K, V>, ts: Long): Boolean = synchronized(map) {
        // Equal timestamps pass: after a batch at 100, one at 90 returns false and one at 100 is
        // taken; a fresh map starts at 0.
        if (ts < lastUpdatedAt) return false
        // Merges: keys missing from the new batch keep their old values.
        map.putAll(values)
        lastUpdatedAt = ts
        true
    }

    override fun toString(): String = "TimestampedMap(values=$values, lastUpdatedAt=$lastUpdatedAt)"
}
