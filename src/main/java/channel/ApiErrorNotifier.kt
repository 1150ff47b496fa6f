package channel

import app.command.ReceiveSBCommand
import app.dispatch.SendResult
import app.handler.ErrorHandler

class ApiErrorNotifier(val result: SendResult<ReceiveSBCommand>) :
        Function1<ErrorHandler, Unit> {

    override fun invoke(p1: ErrorHandler) {
        // Only valid for Failure results; any other result makes the cast throw.
        p1.onError((result as SendResult.Failure).error)
    }

}
