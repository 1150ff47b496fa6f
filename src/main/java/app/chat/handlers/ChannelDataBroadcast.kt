/*
 * Wraps a channel and a string map into a callback that passes both to a ChannelHandler's
 * onMetaDataUpdated.
 */
package app.chat.handlers

import app.handler.ChannelHandler
import channel.BaseChannel

class ChannelDataBroadcast(
    private val channel: BaseChannel,
    private val data: Map<String, String>,
) : (ChannelHandler) -> Unit {
    override fun invoke(eventHandler: ChannelHandler) {
        eventHandler.onMetaDataUpdated(channel, data)
    }
}
