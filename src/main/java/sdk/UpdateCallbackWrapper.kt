/*
 * Adapts an update's completion to an ErrorHandler: each onResult call leads to one onError call
 * with the same exception, null included.
 */
package sdk

import app.dispatch.Dispatcher
import app.handler.ErrorHandler
import com.sendbird.android.exception.SendbirdException

/** Hands the outcome of an update to the caller's handler on the main thread (null error: done). */
class UpdateCallbackWrapper(private val callback: ErrorHandler?) {
    fun onResult(e: SendbirdException?) {
        Dispatcher.dispatch(callback) { it.onError(e) }
    }
}
