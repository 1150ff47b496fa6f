package app.chat

import net.garrobex.ResultCallback2
import result.SendResult

/**
 * Adapts a plain function to the ResultCallback2 interface.
 */
internal class CallbackAdapter(private val callback: (SendResult<*>) -> Unit): ResultCallback2 {
    override fun onResult(result: SendResult<*>) {
        callback(result)
    }
}
