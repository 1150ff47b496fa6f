/*
 * Plain interface, not a fun interface, so it cannot be written as a Kotlin lambda.
 */
package app.handler

import app.emoji.EmojiContainer
import com.sendbird.android.exception.SendbirdException

@JvmSuppressWildcards
interface ResultHandler {
    fun onResult(emoji: EmojiContainer?, sendbirdException: SendbirdException?)
}
