/*
 * Reads the channel fields of an event's JSON with fallbacks, so construction does not fail on
 * missing keys.
 */
package app.chat.handlers

import app.chat.ClientContext
import app.util.getAsOrNull
import channel.ChannelType
import com.google.gson.JsonObject

/** The channel a system event (SYEV) is about, and whether that channel still exists. */
class ChannelKey(internal val context: ClientContext, json: JsonObject) {
    /**
     * A missing channel_url gives an empty string, never null.
     */
    val url: String = json.getAsOrNull<String>("channel_url") ?: ""
    val channelType: ChannelType = ChannelType.fromValue(json.getAsOrNull<String>("channel_type"))
    /**
     * Only an explicit true marks the channel deleted. A missing value or false reads as EXISTING.
     */
    val status: ChannelStatus =
        if (json.getAsOrNull<Boolean>("is_deleted") == true) ChannelStatus.CHANNEL_DELETED else ChannelStatus.EXISTING

    override fun toString(): String = "ChannelKey(url='$url', channelType=$channelType, status=$status)"
}

/** Whether the channel of an event still exists. */
enum class ChannelStatus { EXISTING, CHANNEL_DELETED }
