/*
 * Extends the base message list settings with a reply type and a subchannel-only flag. The full
 * constructor fills every inherited field, normalizing inputs and copying the payload filter. The
 * empty constructor keeps the base defaults. toString puts these two fields before the base text.
 */
package params

import channel.MessageType
import com.sendbird.android.message.ReplyType
import filter.MessagePayloadFilter
import app.util.refine

class MessageListParams : BaseMessageListParams {
    var replyType = ReplyType.NONE

    var showSubchannelMessagesOnly = false

    constructor() : super()

    @JvmOverloads
    constructor(
        previousResultSize: Int,
        nextResultSize: Int,
        messageType: MessageType?,
        customTypes: Collection<String>?,
        senderUserIds: List<String>?,
        isInclusive: Boolean,
        isReverse: Boolean,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType,
        showSubchannelMessagesOnly: Boolean
    ) : super() {
        this.previousResultSize = previousResultSize
        this.nextResultSize = nextResultSize
        // A null message type becomes ALL, so the inherited filter never holds null after this
        // constructor.
        messageTypeFilter = messageType ?: MessageType.ALL
        // refine runs here and then again inside the inherited setter.
        customTypesFilter = refine(customTypes)

        // The refined list is copied, so the caller's list and this field are separate objects.
        senderUserIdsFilter = refine(senderUserIds)?.toList()
        this.isInclusive = isInclusive
        this.isReverse = isReverse
        // Builds a new filter from four settings of the given one, so later changes to the
        // caller's filter do not reach these params.
        this.messagePayloadFilter = MessagePayloadFilter(
            showSuggestedReplies = messagePayloadFilter.showSuggestedReplies,
            showReactions = messagePayloadFilter.showReactions,
            showThreadInfo = messagePayloadFilter.showThreadInfo,
            useReplyType = messagePayloadFilter.useReplyType
        )
        this.replyType = replyType
        this.showSubchannelMessagesOnly = showSubchannelMessagesOnly
    }

    override fun toString() = buildString {
        append(
            "MessageListParams(replyType=$replyType, "
                    + "showSubchannelMessagesOnly=$showSubchannelMessagesOnly) "
                    + super.toString()
        )
    }
}
