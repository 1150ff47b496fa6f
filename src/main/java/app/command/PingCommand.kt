/*
 * Builds the outgoing PING command carrying an active flag.
 */
package app.command

import com.google.gson.JsonObject
import protocol.CommandType

/**
 * ping용 커맨드
 *
 */
class PingCommand(val active: Boolean) : SendSBCommand(CommandType.PING) {
    /**
     * Gives {"active":1} when active is true, else {"active":0}.
     */
    override fun toJson(): JsonObject {
            return JsonObject().also { json ->
                json.addProperty("active", 1.takeIf { active } ?: 0)
            }
        }
}
