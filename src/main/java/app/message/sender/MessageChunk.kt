/*
 * Represents a closed range [start, end] together with a flag for whether the sync before it is
 * done, and merges overlapping ranges in place.
 */
package app.message.sender

import app.log.LogCategory
import app.log.Logger2
import kotlin.math.max
import kotlin.math.min

class MessageChunk(
    var start: Long,
    var end: Long,
    var prevSyncDone: Boolean
) {

    /**
     * Touching ends count as overlap: [10,20] and [20,30] intersect, but [10,20] and [21,30]
     * don't. The check assumes start <= end in both chunks.
     */
    fun intersects(target: MessageChunk) =
        if (start <= target.start) end >= target.start else start <= target.end

    fun merge(target: MessageChunk?): Boolean {
        if (target == null) return false

        Logger2.log(LogCategory.MESSAGE_SYNC, "merge $this with target $target, intersects : ${intersects(target)}")
        if (!intersects(target)) return false

        // The flag follows whichever chunk starts earlier. For example, this [10,20] false merged
        // with target [5,15] true becomes [5,20] true. When both start at the same point, the two
        // flags are ORed.
        prevSyncDone = when {
            target.start < start -> target.prevSyncDone
            target.start > start -> prevSyncDone
            else -> prevSyncDone || target.prevSyncDone
        }

        start = min(start, target.start)
        end = max(end, target.end)

        return true
    }

    /**
     * All three mutable fields take part, so a chunk changed by merge gets a new hashCode. It
     * should not sit in a hash-based collection while it changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageChunk

        if (start != other.start) return false
        if (end != other.end) return false
        if (prevSyncDone != other.prevSyncDone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + prevSyncDone.hashCode()

        return result
    }

    override fun toString() = "MessageChunk(range=${'['}$start-$end], prevSyncDone=$prevSyncDone)"

}
