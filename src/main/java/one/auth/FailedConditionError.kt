/*
 * Sealed base for request errors about failed conditions; it passes the message and an optional
 * cause on to RequestError.
 */
package one.auth

sealed class FailedConditionError(
    message: String,
    cause: Throwable? = null,
) : RequestError(message, cause)
