package channel.cache

import channel.BaseChannel

/**
 * Callback that hands the captured channel to each broadcast receiver it is invoked with.
 */
class ChannelBroadcastAction(
    private val channel: BaseChannel
) : (BroadcastReceiver2) -> Unit {
    override fun invoke(broadcast: BroadcastReceiver2) {
        broadcast.onBroadcast(this.channel)
    }
}
