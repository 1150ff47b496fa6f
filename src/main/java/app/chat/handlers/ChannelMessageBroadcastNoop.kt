/*
 * Keeps a channel and a message, but when applied to a ChannelHandler it only rejects a null
 * handler with NullPointerException.
 */
package app.chat.handlers

import app.emoji.BaseMessage
import app.handler.ChannelHandler
import channel.BaseChannel
import java.util.Objects

class ChannelMessageBroadcastNoop(
    private val channel: BaseChannel,
    private val message: BaseMessage
    ) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        Objects.requireNonNull(handler)
    }
}
