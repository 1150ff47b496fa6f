/*
 * Builds the outgoing ENTR command, serialising the channel URL as channel_url.
 */
package app.command

import protocol.CommandType
import com.google.gson.JsonObject

class EnterChannelCommand(val channelUrl : String) : SendSBCommand(CommandType.ENTR) {
    override fun toJson() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
