/*
 * Producer block for a flow of broadcast intents. It builds a receiver that feeds the producer,
 * registers it for the listed actions, and then suspends in awaitClose. When the channel is closed
 * or the collector cancels, RegisterReceiverAsFlowAwaitClose unregisters that same receiver. The
 * receiver must be unregistered exactly once, and only this cleanup does so.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers a receiver for the given actions and unregisters it once the producer is closed.
 */
class RegisterReceiverAsFlowBlock(
    private val intentFilterActions: Array<String>,
    private val context: Context
) {
    suspend operator fun invoke(producerScope: ProducerScope<Intent>) {
        val receiver = RegisterReceiverAsFlowReceiver(producerScope)
        IntentFilter().run {
            // An empty actions array gives a filter that matches no broadcast.
            intentFilterActions.forEach { addAction(it) }
            context.registerReceiver(receiver, this)
        }

        // Suspends until the channel closes; returning early would end the producer while the
        // receiver stays registered.
        producerScope.awaitClose(RegisterReceiverAsFlowAwaitClose(context = context, receiver = receiver))
    }
}
