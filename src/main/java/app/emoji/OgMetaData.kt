/*
 * Reads the four Open Graph keys into nullable fields and writes back only those that are present.
 */
package app.emoji

import app.util.getAsOrNull
import com.google.gson.JsonObject

/**
 * The Open Graph data of a url in a message (title, url, description, image).
 */
class OgMetaData(json: JsonObject) {
    /**
     * Each field is null when its key is absent.
     */
    val title: String? = json.getAsOrNull<String>("og:title")
    val url: String? = json.getAsOrNull<String>("og:url")
    val description: String? = json.getAsOrNull<String>("og:description")
    val image: JsonObject? = json.getAsOrNull<JsonObject>("og:image")

    /**
     * Null fields are left out, so a round trip keeps missing keys missing rather than writing
     * nulls.
     */
    fun toJson(): JsonObject = JsonObject().apply {
        title?.let { addProperty("og:title", it) }
        url?.let { addProperty("og:url", it) }
        description?.let { addProperty("og:description", it) }
        image?.let { add("og:image", it) }
    }

    override fun toString(): String = "OgMetaData(title=$title, url=$url, description=$description, image=$image)"
}
