/*
 * Holds a list of open channels; applied to an OpenChannelHandler, it throws NullPointerException
 * for a null handler and otherwise does nothing.
 */
package app.chat.handlers

import app.handler.OpenChannelHandler
import channel.OpenChannel
import java.util.Objects

class OpenChannelListBroadcast(
    private val openChannels: List<OpenChannel>
) : (OpenChannelHandler) -> Unit {

    override fun invoke(handler: OpenChannelHandler) {
        Objects.requireNonNull(handler)
    }
}
