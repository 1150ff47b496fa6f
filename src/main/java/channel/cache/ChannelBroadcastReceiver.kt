/*
 * Callback type for code that reacts to a channel sent out by the cache.
 */
package channel.cache

import channel.BaseChannel

/**
 * Receiver notified with a channel when a cache broadcast is dispatched.
 */
interface ChannelBroadcastReceiver {
    fun onBroadcast(channel: BaseChannel)
}
