/*
 * A function object that, when invoked with a receiver, calls its onBroadcast with the channel
 * captured at construction.
 */
package channel.cache

import channel.BaseChannel

class ChannelBroadcastAction(
    private val channel: BaseChannel
) : (ChannelBroadcastReceiver) -> Unit {
    override fun invoke(broadcast: ChannelBroadcastReceiver) {
        broadcast.onBroadcast(this.channel)
    }
}
