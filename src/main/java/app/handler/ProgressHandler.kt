/*
 * Shared base of FileProgressHandler and ProgressUpdateHandler: one nullable result hook.
 */
package app.handler

import app.emoji.FileMessage
import com.sendbird.android.exception.SendbirdException

@JvmSuppressWildcards
interface ProgressHandler {
    fun onResult(message: FileMessage?, sendbirdException: SendbirdException?)
}
