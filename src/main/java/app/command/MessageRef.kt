/*
 * Builds a MACK command body that names a channel and a message id; SendSBCommand.toJson2 adds
 * req_id afterwards.
 */
package app.command

import com.google.gson.JsonObject
import protocol.CommandType

class MessageRef(private val channelUrl: String, private val msgId: Long) : SendSBCommand(CommandType.MACK) {
  override fun toJson(): JsonObject {
    val body = JsonObject()
    body.addProperty("channel_url", channelUrl)
    body.addProperty("msg_id", msgId)
    return body
  }
}
