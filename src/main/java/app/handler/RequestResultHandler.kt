/*
 * Fun interface that delivers a nullable UserMessage and a nullable exception.
 */
package app.handler

import app.emoji.UserMessage
import com.sendbird.android.exception.SendbirdException

@JvmSuppressWildcards
fun interface RequestResultHandler {
    fun onResult(message: UserMessage?, e: SendbirdException?)
}
