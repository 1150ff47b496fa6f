/*
 * Starting state as a single shared object. A connect moves to a ConnectingState with reconnecting
 * disabled, whereas a connect from ClosedState enables it.
 */
package app.connection.state

import app.handler.ActionHandler
import app.handler.UserResultHandler
import connection.ConnectionHandler
import connection.ConnectionStateManager
import app.log.Logger2 as Logger

/**
 * Initial state of [ConnectionState].
 */
object InitializedState : ConnectionState {

    override fun toString() = "InitializedState"

    /**
     * Changes no state; it only runs onDone once runWhenConnected fires.
     */
    override fun disconnect(context: ConnectionHandler, handler: ActionHandler?) {
        Logger.d("[${describe()}] disconnect(handler: $handler)")

        context as ConnectionStateManager
        context.runWhenConnected { handler?.onDone() }
    }

    override fun connect(context: ConnectionHandler, callback: UserResultHandler?) {
        super.connect(context, callback)
        (context as ConnectionStateManager)
            .send(ConnectingState(callback, false))
    }
}
