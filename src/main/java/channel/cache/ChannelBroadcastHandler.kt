package channel.cache

import channel.BaseChannel

/**
 * Callback that forwards the captured channel to the receiver's onBroadcast.
 */
class ChannelBroadcastHandler(
    private val channel: BaseChannel
) : (BroadcastReceiver2) -> Unit {
    override fun invoke(broadcast: BroadcastReceiver2) {
        broadcast.onBroadcast(this.channel)
    }
}
