/*
 * Holds settings for a message list query, with defaults: timestamp at the largest Long, ALL
 * message types and a limit of 20.
 */
package params

import channel.ChannelType
import channel.MessageType
import com.sendbird.android.message.ReplyType
import filter.MessagePayloadFilter

data class PreviousMessageListQueryParams @JvmOverloads constructor(
    var customTypesFilter: Collection<String>? = null,
    var messageTimestamp: Long = Long.MAX_VALUE,
    var reverse: Boolean = false,
    var messageTypeFilter: MessageType = MessageType.ALL,
    var senderUserIdsFilter: List<String>? = null,
    var replyType: ReplyType = ReplyType.NONE,
    var messagePayloadFilter: MessagePayloadFilter = MessagePayloadFilter(),
    var showSubchannelMessagesOnly: Boolean = false,
    var limit: Int = 20
) {
    /**
     * Declared in the body, so the data-class equals, hashCode, copy and toString ignore channel
     * type and URL.
     */
    var channelType: ChannelType = ChannelType.GROUP
    var channelUrl: String = ""
}
