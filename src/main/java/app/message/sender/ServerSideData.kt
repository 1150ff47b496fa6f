/*
 * Data class grouping a file URL, optional thumbnails, an auth flag and a size.
 */
package app.message.sender

data class ServerSideData(
    val fileUrl: String,
    val thumbnails: String?,
    val requireAuth: Boolean,
    val fileSize: Int
)
