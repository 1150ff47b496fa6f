/*
 * Describes an uploaded file by URL, size and thumbnails. A null auth flag counts as false, and
 * the thumbnail list is serialized to JSON text on every read.
 */
package app.message.sender

import app.emoji.Thumbnail
import com.google.gson.JsonArray

/**
 * A file as the server holds it after an upload (or a file already hosted at [fileUrl]).
 */
class ServerSideFileData(
    val fileUrl: String,
    private val requireAuthFlag: Boolean?,
    private val thumbnailList: List<Thumbnail>,
    val fileSize: Int,
) {
    /** Whether reading the file needs the session key. */
    val requireAuth: Boolean get() = requireAuthFlag == true

    /** The thumbnails as the JSON text a FILE command carries; null when there are none. */
    val thumbnails: String?
        get() = if (thumbnailList.isEmpty()) null
        else JsonArray().also { a -> thumbnailList.forEach { a.add(it.toJson()) } }.toString()

    /**
     * Reading thumbnails here serializes the list again.
     */
    override fun toString(): String =
        "ServerSideFileData(fileUrl='$fileUrl', requireAuth=$requireAuth, thumbnails=$thumbnails, fileSize=$fileSize)"
}
