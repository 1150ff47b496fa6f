/*
 * When invoked, tells a ChannelEventHandler that the given group channel changed.
 */
package channel

import app.chat.handlers.ChannelEventHandler

class GroupBroadcast(val channel: GroupChannel): Function1<ChannelEventHandler, Unit> {
    override fun invoke(p1: ChannelEventHandler) {
        p1.onChannelChanged(channel)
    }
}
