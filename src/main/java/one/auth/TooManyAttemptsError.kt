/*
 * Network error with a default too-many-attempts message and an optional cause.
 */
package one.auth

class TooManyAttemptsError(
    message: String = "Request rejected due to too many attempts",
    cause: Throwable? = null
) : NetworkError(message, cause)
