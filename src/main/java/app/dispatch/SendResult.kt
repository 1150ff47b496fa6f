/*
 * Result type shared by socket and API requests. Callers branch on Success or Failure with when.
 */
package app.dispatch

import com.sendbird.android.exception.SendbirdException

/**
 * The outcome of a request sent over the socket or the API: a value, or the error that ended it
 * and whether the fallback API produced that answer.
 */
sealed class SendResult<out T> {
    /**
     * Covariance lets a Success of a subtype stand wherever a result of its supertype is expected.
     */
    class Success<out T>(val value: T) : SendResult<T>() {
        override fun toString(): String = "Success(value=$value)"
    }

    /**
     * Typed as SendResult<Nothing>, so one Failure fits a result of any value type.
     */
    class Failure(val e: SendbirdException, val fromFallbackApi: Boolean = false) : SendResult<Nothing>() {
        /**
         * error and data both return e; fromFallbackCmd returns fromFallbackApi.
         */
        val error: SendbirdException get() = e
        val data: SendbirdException get() = e
        val fromFallbackCmd: Boolean get() = fromFallbackApi

        override fun toString(): String = "Failure(e=$e, fromFallbackApi=$fromFallbackApi)"
    }
}
