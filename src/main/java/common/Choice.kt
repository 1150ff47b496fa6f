/*
 * A sealed pair of cases: each value holds exactly one side, First or Second.
 */
package common

/** One of two values. */
sealed class Choice<out A, out B> {
    data class First<A, B>(val value: A) : Choice<A, B>()
    data class Second<A, B>(val value: B) : Choice<A, B>()
}
