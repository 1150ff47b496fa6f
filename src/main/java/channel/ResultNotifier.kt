/*
 * When invoked, passes a stored message and error, either of which may be null, to a
 * RequestResultHandler.
 */
package channel

import app.emoji.UserMessage
import app.handler.RequestResultHandler
import com.sendbird.android.exception.SendbirdException

class ResultNotifier(val value: UserMessage?, val error: SendbirdException?) :
    Function1<RequestResultHandler, Unit> {

    override fun invoke(p1: RequestResultHandler) {
        p1.onResult(value, error)
    }

}
