/*
 * Fills a ContentValues with one group channel's row columns, as a function object invoked per
 * channel. Flags go in as 1 or 0, and the synced message range comes from the channel's message
 * chunk, which may be absent.
 */
package channel.cache

import android.content.ContentValues
import channel.GroupChannel

class ChannelValuesBuilder(
    private val values: ContentValues
) : Function1<GroupChannel, Unit> {
    override fun invoke(groupChannel: GroupChannel) {
        this.values.put("channel_url", groupChannel.url)
        this.values.put("created_at", java.lang.Long.valueOf(groupChannel.createdAt))
        // Boolean columns are stored as 1 for true and 0 for false, and num is reused for each of
        // them.
        var num: Int = if (groupChannel.lastMessage != null) 1 else 0
        values.put("has_last_message", num)
        groupChannel.preventFeedChannelException()
        num = if (groupChannel.isFrozen) 1 else 0
        values.put("is_frozen", num)
        num = if (groupChannel.isSuper) 1 else 0
        values.put("is_super", num)
        num = if (groupChannel.isBroadcast) 1 else 0
        values.put("is_broadcast", num)
        num = if (groupChannel.isExclusive) 1 else 0
        values.put("is_exclusive", num)
        num = if (groupChannel.isPublic) 1 else 0
        values.put("is_public", num)
        this.values.put("custom_type", groupChannel.customType)
        this.values.put("member_count", java.lang.Integer.valueOf(groupChannel.memberCount))
        this.values.put("member_state", groupChannel.myMemberState.value)
        this.values.put("channel_name", groupChannel.name)
        // Without a last message, the channel's creation time is used, so the sort column is never
        // empty.
        this.values.put("last_message_ts", groupChannel.lastMessage?.createdAt ?: groupChannel.createdAt)
        // With no message chunk, both range bounds are 0 and synced_range_prev_done is 0.
        this.values.put("synced_range_oldest", java.lang.Long.valueOf(groupChannel.getMessageChunk()?.start ?: 0L))
        this.values.put("synced_range_latest", java.lang.Long.valueOf(groupChannel.getMessageChunk()?.end ?: 0L))
        num = if (groupChannel.getMessageChunk()?.prevSyncDone == true) 1 else 0
        values.put("synced_range_prev_done", num)
    }
}
