/*
 * Turns an incoming EXPR payload into a reason code, read from the parsed JSON that the
 * ReceiveSBCommand base supplies. Each key goes through the same steps: the key must exist, its
 * element is sorted by JSON kind, a primitive is converted with Gson's asLong or asInt, and any
 * failure is logged and becomes null so the default value stays.
 */
package app.command

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2 as Logger
import protocol.CommandType

class ExpireCommand(payload: String) : ReceiveSBCommand(CommandType.EXPR, payload) {
    var hasExpiry: Boolean = false
    /**
     * Set once in init to the payload's reason as an Int, or to 400309 when the JSON, the key or a
     * readable value is missing.
     */
    val reasonCode: Int

    init {
        // "expires_in" is parsed here, but the value is not kept
        var expiresIn = 0L
        val expiryJson = json
        if (expiryJson != null) {
            val value: Long? = if (expiryJson.has("expires_in")) {
                try {
                    when (expiryJson.get("expires_in")) {
                        is JsonPrimitive -> {
                            val element = expiryJson.get("expires_in")
                            try {
                                // A numeric primitive converts directly and a string is parsed, so
                                // "30" gives 30, while true or "abc" throws, is logged as a
                                // warning and yields null.
                                element.asLong
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.w("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> expiryJson.get("expires_in") as Long
                        is JsonArray -> expiryJson.get("expires_in") as Long
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
            } else {
                null
            }
            if (value != null) {
                expiresIn = value
            }
        }
        expiresIn.toLong()

        var reason = 400309
        val reasonJson = json
        if (reasonJson != null) {
            val value: Int? = if (reasonJson.has("reason")) {
                try {
                    when (reasonJson.get("reason")) {
                        is JsonPrimitive -> {
                            val element = reasonJson.get("reason")
                            try {
                                element.asInt
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger.w("Json parse expected : " + Int::class.javaObjectType.simpleName + ", actual: " + element)
                                }
                                null
                            }
                        }
                        is JsonObject -> reasonJson.get("reason") as Int
                        is JsonArray -> reasonJson.get("reason") as Int
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
            } else {
                null
            }
            if (value != null) {
                reason = value
            }
        }
        // Example: {"reason": 5} yields 5, while {"reason": null} reaches the else branch and
        // keeps 400309.
        reasonCode = reason
    }
}
