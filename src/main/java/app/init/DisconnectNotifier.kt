/*
 * Stateless singleton that calls onDone on whatever handler it is invoked with.
 */
package app.init

import app.handler.ActionHandler

object DisconnectNotifier : (ActionHandler) -> Unit {

    override fun invoke(handler: ActionHandler) {
        handler.onDone()
    }
}
