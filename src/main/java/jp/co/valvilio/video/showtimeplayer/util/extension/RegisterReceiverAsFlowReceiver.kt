/*
 * A broadcast receiver that pushes each intent it receives into a producer's channel, serving as
 * the bridge between registered broadcasts and the flow.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Forwards every received intent into the producer's channel.
 */
class RegisterReceiverAsFlowReceiver(private val producerScope: ProducerScope<Intent>) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Blocks the receiving thread, which is the main thread unless a handler was given, while
        // the channel buffer is full. The result is ignored, so intents sent to a closed channel
        // are dropped.
        producerScope.trySendBlocking(intent)
    }
}
