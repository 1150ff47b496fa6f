package app.command

import com.google.gson.JsonObject

/**
 * A raw JSON object kept together with a channel URL and a timestamp.
 */
data class GroupChannelMemberCountData(
  val obj: JsonObject,

  /**
   * URL of the target channel.
   */
  val channelUrl: String,

  /**
   * Timestamp of the member count data.
   */
  val ts: Long
)
