/*
 * Immutable value pairing a channel's participant count with its timestamp and source JSON.
 */
package app.command

import com.google.gson.JsonObject

data class OpenChannelMemberCountData(
        val obj: JsonObject,
        val channelUrl: String,
        val ts: Long,
        val participantCount: Int,
)
