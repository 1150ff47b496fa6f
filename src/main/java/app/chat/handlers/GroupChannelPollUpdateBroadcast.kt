/*
 * Applied to a GroupChannelHandler, it casts the channel to GroupChannel, reads the poll update
 * event, then rejects a null handler.
 */
package app.chat.handlers

import app.handler.GroupChannelHandler
import app.poll.PollUpdateEvent
import channel.BaseChannel
import channel.GroupChannel
import java.util.Objects

class GroupChannelPollUpdateBroadcast(
    private val channel: BaseChannel,
    private val pollUpdateEvent: PollUpdateEvent
) : (GroupChannelHandler) -> Unit {

    override fun invoke(handler: GroupChannelHandler) {
        // The cast runs first, so a non-group channel throws ClassCastException before the handler
        // is checked.
        val groupChannel = channel as GroupChannel
        val pollUpdate = pollUpdateEvent
        Objects.requireNonNull(handler)
    }
}
