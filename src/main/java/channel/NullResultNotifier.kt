/*
 * Reports success to an ErrorHandler by passing a null error.
 */
package channel

import app.handler.ErrorHandler

object NullResultNotifier: Function1<ErrorHandler, Unit> {

    override fun invoke(p1: ErrorHandler) {
        p1.onError(null)
    }
}
