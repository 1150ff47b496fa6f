/*
 * Request error for an invalid session, with the error text as its message and an optional cause.
 */
package one.auth

class InvalidSessionError(
    error: String,
    cause: Throwable? = null,
) : RequestError(error, cause)
