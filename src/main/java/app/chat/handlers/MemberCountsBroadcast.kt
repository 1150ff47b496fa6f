/*
 * Wraps a channel and a map of integer counts into a callback that passes both to a
 * ChannelHandler's onMetaCountersCreated.
 */
package app.chat.handlers

import app.handler.ChannelHandler
import channel.BaseChannel

class MemberCountsBroadcast(
    private val channel: BaseChannel,
    private val counts: Map<String, Int>
) : (ChannelHandler) -> Unit {
    override fun invoke(eventHandler: ChannelHandler) {
        eventHandler.onMetaCountersCreated(channel, counts)
    }
}
