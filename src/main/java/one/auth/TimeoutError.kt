package one.auth

/** Network error raised for a timeout. */
public class TimeoutError(message: String = "The request timed out",
    cause: Throwable? = null) : NetworkError(message, cause)
