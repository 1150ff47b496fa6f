/*
 * Fun interface, so a lambda can implement it; the exception is nullable.
 */
package app.handler

import com.sendbird.android.exception.SendbirdException

@JvmSuppressWildcards
fun interface ErrorHandler {
    fun onError(exception: SendbirdException?)
}
