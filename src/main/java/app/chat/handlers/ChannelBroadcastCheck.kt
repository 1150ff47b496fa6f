/*
 * Applied to a ChannelHandler, it throws NullPointerException if the handler is null and otherwise
 * does nothing.
 */
package app.chat.handlers

import app.handler.ChannelHandler
import channel.BaseChannel
import java.util.Objects

class ChannelBroadcastCheck(
    private val channel: BaseChannel
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        Objects.requireNonNull(handler)
    }
}
