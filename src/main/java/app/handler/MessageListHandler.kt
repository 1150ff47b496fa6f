/*
 * Fun interface; both arguments are nullable and the message list is mutable.
 */
package app.handler

import app.emoji.BaseMessage
import com.sendbird.android.exception.SendbirdException

@JvmSuppressWildcards
fun interface MessageListHandler {
    fun onResult(messages: MutableList<BaseMessage>?, sendbirdException: SendbirdException?)
}
