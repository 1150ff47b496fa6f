/*
 * Reports a channel's typing status update to a GroupChannelHandler; invoking it throws
 * ClassCastException unless the channel is a GroupChannel.
 */
package app.chat.handlers

import app.handler.GroupChannelHandler
import channel.BaseChannel
import channel.GroupChannel

class GroupChannelBroadcastBlock(
    private val channel: BaseChannel,
) : (GroupChannelHandler) -> Unit {
    override fun invoke(eventHandler: GroupChannelHandler) {
        eventHandler.onTypingStatusUpdated(channel as GroupChannel)
    }
}
