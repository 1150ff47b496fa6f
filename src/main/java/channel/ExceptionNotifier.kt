/*
 * Delivers a given Sendbird exception, or null for success, to an ErrorHandler when invoked.
 */
package channel

import app.handler.ErrorHandler
import com.sendbird.android.exception.SendbirdException

class ExceptionNotifier(
        val error: SendbirdException?) : Function1<ErrorHandler, Unit> {

    override fun invoke(p1: ErrorHandler) {
        p1.onError(error)
    }

}
