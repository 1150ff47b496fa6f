/*
 * A function object that replaces a group channel's message chunk with one built from the stored
 * oldest and latest bounds and the flag, and returns the result of updateMessageChunk.
 */
package channel.cache

import app.message.sender.MessageChunk
import channel.GroupChannel

class SyncRangeSetter(
    private val oldest: Long,
    private val latest: Long,
    private val prevDone: Boolean
) : Function1<GroupChannel, Any?> {
    override fun invoke(groupChannel: GroupChannel): Any? {
        return groupChannel.updateMessageChunk(MessageChunk(this.oldest, this.latest, this.prevDone))
    }
}
