package app.command

import com.google.gson.JsonObject as JsonObject2
import protocol.CommandType

/**
 * Sent from the client to exit a channel.
 */
class ExitCommand(private val channelUrl: String) : SendSBCommand(CommandType.EXIT) {
  /**
   * The body holds only the channel URL; toJson2 appends req_id.
   */
  override fun toJson(): JsonObject2 {
    val body = JsonObject2()
    body.addProperty("channel_url", channelUrl)
    return body
  }
}
