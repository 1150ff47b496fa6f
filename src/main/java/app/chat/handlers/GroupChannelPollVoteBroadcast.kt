/*
 * Applied to a GroupChannelHandler, it casts the channel to GroupChannel, reads the poll vote
 * event, then rejects a null handler.
 */
package app.chat.handlers

import app.handler.GroupChannelHandler
import app.poll.PollVoteEvent
import channel.BaseChannel
import channel.GroupChannel
import java.util.Objects

class GroupChannelPollVoteBroadcast(
    private val channel: BaseChannel,
    private val pollVoteEvent: PollVoteEvent
) : (GroupChannelHandler) -> Unit {

    override fun invoke(handler: GroupChannelHandler) {
        // Because the cast precedes the null check, a non-group channel fails with
        // ClassCastException whatever handler is passed.
        val groupChannel = channel as GroupChannel
        val pollVote = pollVoteEvent
        Objects.requireNonNull(handler)
    }
}
