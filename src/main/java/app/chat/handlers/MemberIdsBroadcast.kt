/*
 * Wraps a channel and a list of strings into a callback that passes both to a ChannelHandler's
 * onMetaCountersDeleted.
 */
package app.chat.handlers

import app.handler.ChannelHandler
import channel.BaseChannel

class MemberIdsBroadcast(
    private val channel: BaseChannel,
    private val channelUrls: List<String>
) : (ChannelHandler) -> Unit {
    override fun invoke(eventHandler: ChannelHandler) {
        eventHandler.onMetaCountersDeleted(channel, channelUrls)
    }
}
