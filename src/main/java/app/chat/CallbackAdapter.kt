package app.chat

import net.garrobex.ResultCallback2
import app.dispatch.SendResult

/**
 * Adapts a plain function to the ResultCallback2 interface.
 */
class CallbackAdapter(private val callback: (SendResult<*>) -> Unit): ResultCallback2<Any?> {
    override fun onResult(result: SendResult<Any?>) {
        callback(result)
    }
}
