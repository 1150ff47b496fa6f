/*
 * A function object that clears a group channel's last message by setting it to null.
 */
package channel.cache

import channel.GroupChannel

object ChannelLastMessageClearer : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        groupChannel.updateLastMessage(null)
    }
}
