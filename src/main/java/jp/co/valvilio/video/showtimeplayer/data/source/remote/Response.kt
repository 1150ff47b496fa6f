/*
 * Being sealed, Response lets a when over Success and Failure need no else branch; Failure holds
 * no T, so its parameter only fits the call's type.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote

/**
 * The outcome of one API call: the parsed body, or the error that took its place.
 * Callers read the body as value or data, and the error as value or error.
 */
sealed class Response<out T> {
    data class Success<out T>(val value: T) : Response<T>() {
        val data: T get() = value
    }

    data class Failure<out T>(val error: ErrorResponse) : Response<T>() {
        val value: ErrorResponse get() = error
    }
}
