/*
 * Applied to an OpenChannelHandler, it casts the channel to OpenChannel, throwing
 * ClassCastException for other types, then rejects a null handler with NullPointerException.
 */
package app.chat.handlers

import app.handler.OpenChannelHandler
import channel.BaseChannel
import channel.OpenChannel
import java.util.Objects

class OpenChannelTimestampBroadcast(
    private val channel: BaseChannel,
    timestamp: Long,
) : (OpenChannelHandler) -> Unit {

    override fun invoke(ch: OpenChannelHandler) {
        val openChannel = channel as OpenChannel
        Objects.requireNonNull(ch)
    }
}
