/*
 * Delivers a stored user or exception to a result handler, logging the tag and both values before
 * the call; either value may be null.
 */
package app.init

import app.handler.UserResultHandler
import app.log.Logger2
import com.sendbird.android.exception.SendbirdException
import channel.member.User

class HandlerInvoker(
    private val tag: String,
    private val user: User?,
    private val exception: SendbirdException?
) : (UserResultHandler) -> Unit {

    override fun invoke(handler: UserResultHandler) {
        Logger2.dev("[$tag] handler is called $user $exception")
        handler.onResult(user, exception)
    }
}
