/*
 * Reports an empty user id: it builds an invalid-arguments exception, logs its message as a
 * warning and passes it with a null user.
 */
package app.init

import app.handler.UserResultHandler
import app.log.Logger2
import com.sendbird.android.exception.SendbirdInvalidArgumentsException

object InvalidUserIdNotifier : (UserResultHandler) -> Unit {

    override fun invoke(handler: UserResultHandler) {
        val exception = SendbirdInvalidArgumentsException("userId is empty.")
        Logger2.warn(exception.message)
        handler.onResult(null, exception)
    }
}
