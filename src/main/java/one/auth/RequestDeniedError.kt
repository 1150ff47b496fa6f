/*
 * Denial error that extends Error directly, so it is neither a RequestError nor a NetworkError.
 */
package one.auth

class RequestDeniedError(
    message: String,
    cause: Throwable? = null,
) : Error(message, cause)
