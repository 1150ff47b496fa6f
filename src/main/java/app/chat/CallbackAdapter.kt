package app.chat

import net.garrobex.ResultCallback
import app.dispatch.SendResult

/**
 * Adapts a plain function to the ResultCallback interface.
 */
class CallbackAdapter(private val callback: (SendResult<*>) -> Unit): ResultCallback<Any?> {
    override fun onResult(result: SendResult<Any?>) {
        callback(result)
    }
}
