/*
 * Applied to an OpenChannelHandler, it casts the channel to OpenChannel, reads the poll update
 * event, then rejects a null handler.
 */
package app.chat.handlers

import app.handler.OpenChannelHandler
import app.poll.PollUpdateEvent
import channel.BaseChannel
import channel.OpenChannel
import java.util.Objects

class OpenChannelPollUpdateBroadcast(
    private val channel: BaseChannel,
    private val pollUpdateEvent: PollUpdateEvent
) : (OpenChannelHandler) -> Unit {

    override fun invoke(handler: OpenChannelHandler) {
        // The cast comes before the null check, so a channel that is not an OpenChannel throws
        // ClassCastException first.
        val openChannel = channel as OpenChannel
        val pollUpdate = pollUpdateEvent
        Objects.requireNonNull(handler)

    }
}
