/*
 * Holds a fixed set of two error codes, which Java sees as a static field.
 */
package app.message.sender

object RetryExemptErrorCodes {
    @JvmField
    val codes = setOf(
        900020,
        900500
    )
}
