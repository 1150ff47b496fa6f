/*
 * Value describing one memory-cache change: the replaced copy if any, the message that replaced it
 * and the transition between their sending statuses, compared field by field in equals and
 * hashCode.
 */
package channel.cache

import app.emoji.BaseMessage

class MessageUpdate(
    val previousMessage: BaseMessage?,
    val upsertedMessage: BaseMessage,
    val type: UpdateType
) {
    enum class UpdateType {
        PENDING_CREATED,
        PENDING_TO_FAILED,
        PENDING_TO_SUCCEEDED,
        FAILED_TO_SUCCEEDED,
        FAILED_TO_PENDING,
        TRANSLATED,
        NOTHING
    }

    override fun toString(): String {
        // Renders as [type] previousRequestId[previousStatus] -> requestId[status], e.g.
        // [PENDING_TO_FAILED] r1[PENDING] -> r1[FAILED]; with no previous message both of those
        // spots print null.
        return StringBuilder()
            .append('[').append(type).append("] ")
            .append(previousMessage?.requestId).append('[')
            .append(previousMessage?.sendingStatus).append("] -> ")
            .append(upsertedMessage.requestId).append('[')
            .append(upsertedMessage.sendingStatus)
            .append(']')
            .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageUpdate) return false

        if (previousMessage != other.previousMessage) return false
        if (upsertedMessage != other.upsertedMessage) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = previousMessage?.hashCode() ?: 0
        result = 31 * result + upsertedMessage.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
