/*
 * Request error for an invalid client, with the error text as its message and an optional cause.
 */
package one.auth

class InvalidClientError(
    error: String,
    cause: Throwable? = null,
) : RequestError(error, cause)
