/*
 * Applied to a ChannelHandler, it forwards the channel and message given at construction to the
 * handler's onMessageUpdated.
 */
package app.chat.handlers

import app.emoji.BaseMessage
import app.handler.ChannelHandler
import channel.BaseChannel

class ChannelMessageUpdateBroadcast(
    private val channel: BaseChannel,
    private val message: BaseMessage
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) = handler.onMessageUpdated(channel, message)
}
