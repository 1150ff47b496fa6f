/*
 * Holds one exception and passes it to each handler's onError when invoked.
 */
package app.init

import app.handler.ErrorHandler
import com.sendbird.android.exception.SendbirdException

class ErrorNotifier(private val exception: SendbirdException) : (ErrorHandler) -> Unit {

    override fun invoke(handler: ErrorHandler) {
        handler.onError(exception)
    }
}
