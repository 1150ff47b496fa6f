package app.command

import jsonmodel.JsonObject2
import protocol.Command

class ReceiveUnreadCountCommand(
        val json: JsonObject2
): Command {
    override fun toString(): String = "ReceiveUnreadCountCommand(json=$json)"
}
