/*
 * Reads a thread-update event into the root message id, its channel and the new reply summary.
 * Missing ids read as 0, a missing URL as an empty string, and a missing summary as null.
 */
package app.emoji

import app.chat.ClientContext
import app.util.getAsOrNull
import channel.ChannelType
import com.google.gson.JsonObject

/**
 * New thread info of a root message (the socket's MTHD command).
 */
class ThreadInfoUpdateEvent(context: ClientContext, json: JsonObject) {
    /**
     * root_message_id wins over msg_id when both are present. If neither is a number, the id is 0.
     */
    val messageId: Long = json.getAsOrNull<Long>("root_message_id") ?: json.getAsOrNull<Long>("msg_id") ?: 0L
    val channelUrl: String = json.getAsOrNull<String>("channel_url") ?: ""
    val channelType: ChannelType = ChannelType.fromValue(json.getAsOrNull<String>("channel_type"))
    /**
     * Null when the event carries no thread_info object.
     */
    val threadInfo: ThreadInfo? = json.getAsOrNull<JsonObject>("thread_info")?.let { ThreadInfo(context, it) }

    override fun toString(): String =
        "ThreadInfoUpdateEvent(messageId=$messageId, channelUrl='$channelUrl', channelType=$channelType, threadInfo=$threadInfo)"
}
