package app.command

import app.command.types.CommandType
import com.google.gson.JsonObject

/**
 * Payload carries only the channel URL, under "channel_url".
 */
class EnterChannelCommand(val channelUrl : String) : Command(CommandType.ENTR) {
    override fun toJson() = JsonObject().apply {
        addProperty("channel_url", channelUrl)
    }
}
