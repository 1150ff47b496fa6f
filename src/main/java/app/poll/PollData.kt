/*
 * Wraps the text of a poll's data object. fromJson gives null unless the element is an object with
 * a primitive text.
 */
package app.poll

import com.google.gson.JsonElement

/**
 * Additional data of a poll: the text that its "data" object holds.
 */
class PollData(val text: String) {
    override fun toString(): String = "PollData(text='$text')"

    companion object {
        // A missing, null or malformed "data" element gives no data.
        @JvmStatic
        fun fromJson(element: JsonElement?): PollData? {
            if (element == null || !element.isJsonObject) return null
            val text = element.asJsonObject.get("text")
            if (text == null || !text.isJsonPrimitive) return null
            // Numbers and booleans are accepted as their text, so {"text":5} gives "5".
            return PollData(text.asString)
        }
    }
}
