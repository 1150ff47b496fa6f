/*
 * Converts a plugin to and from JSON. Parsing never throws: missing fields become empty strings or
 * an empty object.
 */
package app.emoji

import app.util.getAsOrNull
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A plug-in part of a user message: its vendor, its type and its own detail object.
 */
class MessagePlugin(val vendor: String, val type: String, val detail: JsonObject) {

    /**
     * Writes all three fields, so fromJson(toJson()) gives back the same vendor, type and detail.
     */
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("vendor", vendor)
        addProperty("type", type)
        add("detail", detail)
    }

    override fun toString(): String = "MessagePlugin(vendor='$vendor', type='$type', detail=$detail)"

    companion object {
        @JvmStatic
        fun fromJson(element: JsonElement): MessagePlugin {
            // An element that is not an object is read as an empty object. The plugin then gets
            // empty vendor and type and an empty detail.
            val json = if (element.isJsonObject) element.asJsonObject else JsonObject()
            return MessagePlugin(
                json.getAsOrNull<String>("vendor") ?: "",
                json.getAsOrNull<String>("type") ?: "",
                json.getAsOrNull<JsonObject>("detail") ?: JsonObject(),
            )
        }
    }
}
