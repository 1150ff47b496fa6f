package app.command

import com.google.gson.JsonObject as JsonObject2
import protocol.CommandType

/**
 * Points at one message by its channel URL and message id.
 */
class MessageRef(private val channelUrl: String, private val msgId: Long) : SendSBCommand(CommandType.MACK) {
  override fun toJson(): JsonObject2 {
    val body = JsonObject2()
    body.addProperty("channel_url", channelUrl)
    body.addProperty("msg_id", msgId)
    return body
  }
}
