package one.auth

/**
 * Represents errors that occur during request resolution.
 */
sealed class RequestError(
    message: String,
    cause: Throwable? = null,
) : Error(message, cause)
