/*
 * A function object that unregisters the given receiver from the context when invoked, used as
 * awaitClose cleanup.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.content.Context

class RegisterReceiverAsFlowAwaitClose(
    private val context: Context,
    private val receiver: RegisterReceiverAsFlowReceiver
) : () -> Unit {
    override fun invoke() {
        context.unregisterReceiver(receiver)
    }
}
