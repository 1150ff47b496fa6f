/*
 * Abstraction of the current time, so code that takes a Clock can be given a source other than the
 * device clock.
 */
package clock

/** A source of the current time in epoch milliseconds. */
interface Clock {
    fun currentTimeMillis(): Long
}
