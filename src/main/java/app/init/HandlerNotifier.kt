/*
 * Calls onStart on its stored callback and ignores the callback it is invoked with.
 */
package app.init

import app.handler.TaskCallback

class HandlerNotifier(private val handler: TaskCallback) : (TaskCallback) -> Unit {

    override fun invoke(it: TaskCallback) {
        handler.onStart()
    }
}
