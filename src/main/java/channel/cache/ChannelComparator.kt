/*
 * Orders GroupChannel values for a channel list by handing each pair to compareWith with the
 * configured ChannelListOrder and its channelSortOrder; nulls sort last.
 */
package channel.cache

import app.chat.handlers.ChannelSnapshot
import channel.GroupChannel
import channel.query.ChannelListOrder

class ChannelComparator(private val order: ChannelListOrder) : Comparator<Any?> {

    override fun compare(_a: Any?, _b: Any?): Int {
        var c = 0
        val order = this.order
        val a = _a as GroupChannel?
        val b = _b as GroupChannel?
        val sortOrder = order.channelSortOrder

        // Identical or both-null arguments keep c at 0.
        if (a == null || a != b) {
            if (a == null) {
                if (b != null) {
                    c = 1
                }
            } else if (b == null) {
                c = -1
            } else {
                // b is compared as a snapshot.
                c = a.compareWith(ChannelSnapshot(b.createdAt, b.lastMessage, b.name, b.url), order, sortOrder)
            }
        }

        return c
    }
}
