/*
 * Wraps a channel and a string map into a callback that passes both to a ChannelHandler's
 * onMetaDataCreated.
 */
package app.chat.handlers

import app.handler.ChannelHandler
import channel.BaseChannel

class ChannelMetadataBroadcast(
    private val channel: BaseChannel,
    private val metadata: Map<String, String>
) : (ChannelHandler) -> Unit {
    override fun invoke(eventHandler: ChannelHandler) {
        eventHandler.onMetaDataCreated(channel, metadata)
    }
}
