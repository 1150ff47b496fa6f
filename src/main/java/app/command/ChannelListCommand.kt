package app.command

import app.log.Logger2
import protocol.CommandType
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class ChannelListCommand(payload: String) : ReceiveSBCommand(CommandType.MCNT, payload) {

    val groupChannels: List<GroupChannelMemberCountData>
    val openChannels: List<OpenChannelMemberCountData>

    init {
        // A missing or non-array group_channels gives an empty list, never null; non-object
        // entries are dropped first.
        val groupChannels = (json.memberOrNull<JsonArray>("group_channels") { it.asJsonArray }
            ?.mapNotNull { element -> element.asJsonObjectOrNull() }
            ?: emptyList()).run {
            buildList {
                this@run.forEach {
                    // An entry missing channel_url or ts, or holding them in an unconvertible
                    // form, is dropped whole rather than kept with defaults.
                    val url = it.memberOrNull<String>("channel_url") { p -> p.asString } ?: return@forEach

                    val lastTs = it.memberOrNull<Long>("ts") { p -> p.asLong } ?: return@forEach

                    add(GroupChannelMemberCountData(it, url, lastTs))
                }
            }
        }

        this.groupChannels = groupChannels

        val openChannels = (json.memberOrNull<JsonArray>("open_channels") { it.asJsonArray }
            ?.mapNotNull { element -> element.asJsonObjectOrNull() }
            ?: emptyList()).run {
            buildList {
                this@run.forEach {
                    val url = it.memberOrNull<String>("channel_url") { p -> p.asString } ?: return@forEach

                    val lastTs = it.memberOrNull<Long>("ts") { p -> p.asLong } ?: return@forEach

                    val participantsCount =
                        it.memberOrNull<Int>("participant_count") { p -> p.asInt } ?: return@forEach

                    add(OpenChannelMemberCountData(it, url, lastTs, participantsCount))
                }
            }
        }

        this.openChannels = openChannels
    }

}

/**
 * Reads [key] as [T]: primitives are converted with [fromPrimitive], objects and arrays are cast,
 * anything else gives null. Failures are logged and give null.
 */
private inline fun <reified T : Any> JsonObject.memberOrNull(key: String, fromPrimitive: (JsonPrimitive) -> T): T? {
    if (!has(key)) return null
    return try {
        when (val element = get(key)) {
            is JsonPrimitive -> try {
                fromPrimitive(element)
            } catch (e: Exception) {
                Logger2.w("Json parse expected : ${T::class.javaObjectType.simpleName}, actual: $element")
                null
            }
            is JsonObject, is JsonArray -> element as T
            else -> null
        }
    } catch (e: Exception) {
        Logger2.e(e)
        null
    }
}

/** Converts an array entry to an object, logging entries that are neither an object nor null. */
private fun JsonElement.asJsonObjectOrNull(): JsonObject? =
    try {
        asJsonObject
    } catch (e: Exception) {
        // JSON null entries are skipped silently; only other non-object values are logged.
        if (this !is JsonNull) {
            Logger2.w("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $this")
        }
        null
    }
