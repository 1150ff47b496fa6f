/*
 * Built from a channel and a timestamp; applied to a ChannelHandler, it only rejects a null
 * handler with NullPointerException.
 */
package app.chat.handlers

import app.handler.ChannelHandler
import channel.BaseChannel
import java.util.Objects

class ChannelTimestampBroadcastCheck(
    private val channel: BaseChannel,
    timestamp: Long,
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        Objects.requireNonNull(handler)
    }
}
