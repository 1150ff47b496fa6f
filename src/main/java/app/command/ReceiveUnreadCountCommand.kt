package app.command

import com.google.gson.JsonObject as JsonObject2
import app.command.Command

class ReceiveUnreadCountCommand(
        val json: JsonObject2
): Command {
    override fun toString(): String = "ReceiveUnreadCountCommand(json=$json)"
}
