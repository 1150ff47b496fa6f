/*
 * Runs before a channel's messages are reset and stops that channel's message sync through the
 * owning manager.
 */
package channel.cache

import channel.BaseChannel
import app.log.Logger2

class ChannelResetListener(
    private val owner: ChannelCacheManager
) : ChannelBroadcastReceiver {
    override fun onBroadcast(channel: BaseChannel) {
        Logger2.logMessage(Logger2.shared, "onBeforeResetMessageChunk ${channel.url}.")
        owner.dispose(listOf(channel.url))
    }
}
