package app.command

import com.google.gson.JsonObject
import protocol.CommandType

/**
 * Sent from the client to exit a channel.
 */
class ExitCommand(private val channelUrl: String) : SendSBCommand(CommandType.EXIT) {
  /**
   * The body holds only the channel URL; toJson2 appends req_id.
   */
  override fun toJson(): JsonObject {
    val body = JsonObject()
    body.addProperty("channel_url", channelUrl)
    return body
  }
}
