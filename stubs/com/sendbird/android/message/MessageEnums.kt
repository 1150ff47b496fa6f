// Stands in for the chat SDK's public message enums (com.sendbird.android.message.*), which no
// registry serves; each carries the wire value the SDK's commands read and write.
package com.sendbird.android.message

enum class SendingStatus(val value: String) {
    NONE("none"),
    PENDING("pending"),
    FAILED("failed"),
    SUCCEEDED("succeeded"),
    CANCELED("canceled"),
    SCHEDULED("scheduled");

    /** A status the server reports; local states stay on the device. */
    val isFromServer: Boolean get() = this == SUCCEEDED || this == SCHEDULED
}

enum class MentionType(val value: String) {
    USERS("users"),
    CHANNEL("channel");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): MentionType = values().firstOrNull { it.value.equals(value, true) } ?: USERS
    }
}

enum class PushNotificationDeliveryOption(val value: String) {
    DEFAULT("default"),
    SUPPRESS("suppress"),
}

enum class ReplyType(val value: String) {
    NONE("none"),
    ALL("all"),
    ONLY_REPLY_TO_CHANNEL("only_reply_to_channel"),
}

enum class ReactionEventAction(val value: String) {
    ADD("add"),
    DELETE("delete"),
}

class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)
