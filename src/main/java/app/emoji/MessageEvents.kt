/*
 * Holds three flags, all true unless the JSON turns one off.
 */
package app.emoji

import app.util.getAsOrNull
import com.google.gson.JsonObject

/**
 * What a message does to its channel when it arrives: a push, the unread count, the last message.
 */
class MessageEvents(
    val sendPushNotification: Boolean = true,
    val updateUnreadCount: Boolean = true,
    val updateLastMessage: Boolean = true,
) {
    /**
     * Missing keys fall back to true, matching the primary constructor's defaults. Example:
     * {"update_unread_count": false} gives push true, unread count false, last message true.
     */
    constructor(json: JsonObject) : this(
        json.getAsOrNull<Boolean>("send_push_notification") ?: true,
        json.getAsOrNull<Boolean>("update_unread_count") ?: true,
        json.getAsOrNull<Boolean>("update_last_message") ?: true,
    )
}
