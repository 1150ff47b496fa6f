/*
 * Pulls the "poll" object out of an incoming PEDI payload. poll stays null when the key is absent
 * or its value is not a JSON object, and problems are logged rather than thrown.
 */
package app.command

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2 as Logger
import protocol.CommandType

class PollUpdateCommand(payload: String) : ReceiveSBCommand(CommandType.PEDI, payload) {
    val poll: JsonObject?

    init {
        val pollJson = json
        poll = if (pollJson.has("poll")) {
            try {
                when (pollJson.get("poll")) {
                    is JsonPrimitive -> {
                        val element = pollJson.get("poll")
                        try {
                            // Gson's asJsonObject throws for any primitive, so a number or string
                            // here always ends as a logged warning and null.
                            element.asJsonObject
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger.w("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    is JsonObject -> pollJson.get("poll") as JsonObject
                    is JsonArray -> pollJson.get("poll") as JsonObject
                    else -> null
                }
            } catch (e: Exception) {
                Logger.e(e)
                null
            }
        } else {
            null
        }
    }
}
