package app.command

import com.google.gson.JsonObject
import app.command.Command

class ReceiveUnreadCountCommand(
        val json: JsonObject
): Command {
    override fun toString(): String = "ReceiveUnreadCountCommand(json=$json)"
}
