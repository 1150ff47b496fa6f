package one.auth

/**
 * Represents errors that occur during network communication.
 */
sealed class NetworkError(
    message: String,
    cause: Throwable? = null,
) : Error(message, cause)
