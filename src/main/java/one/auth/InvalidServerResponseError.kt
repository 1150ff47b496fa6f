package one.auth

/**
 * Illegal server response error type.
 */
class InvalidServerResponseError(
    cause: String,
) : NetworkError(cause)
