package one.auth

/** The request carried a parameter the service refuses or doesn't support. */
class InvalidParameterError(
    message: String,
    cause: Throwable? = null,
) : RequestError(message, cause)
