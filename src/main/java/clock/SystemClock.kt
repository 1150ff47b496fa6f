/*
 * The Clock backed by System.currentTimeMillis, shared as a single instance.
 */
package clock

/** The device clock. */
class SystemClock private constructor() : Clock {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object {
        val instance: Clock = SystemClock()
    }
}
