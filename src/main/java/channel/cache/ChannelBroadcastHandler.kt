package channel.cache

import channel.BaseChannel

/**
 * A function object that, when invoked with a receiver, calls its onBroadcast with the channel
 * captured at construction.
 */
class ChannelBroadcastHandler(
    private val channel: BaseChannel
) : (ChannelBroadcastReceiver) -> Unit {
    override fun invoke(broadcast: ChannelBroadcastReceiver) {
        broadcast.onBroadcast(this.channel)
    }
}
