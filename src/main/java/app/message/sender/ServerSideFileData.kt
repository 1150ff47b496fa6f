package app.message.sender

import app.emoji.Thumbnail
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A file as the server holds it after an upload (or a file already hosted at [url]).
 */
class ServerSideFileData(
    val url: String,
    val requireAuth: Boolean?,
    val thumbnails: List<Thumbnail>,
    val fileSize: Int?,
) {
    /** The file fields of a FILE command: its url, whether it needs auth, thumbnails and size. */
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("url", url)
        requireAuth?.let { addProperty("require_auth", it) }
        fileSize?.let { addProperty("size", it) }
        if (thumbnails.isNotEmpty()) {
            add("thumbnails", JsonArray().also { a -> thumbnails.forEach { a.add(it.toJson()) } })
        }
    }

    override fun toString(): String =
        "ServerSideFileData(url='$url', requireAuth=$requireAuth, thumbnails=$thumbnails, fileSize=$fileSize)"
}
