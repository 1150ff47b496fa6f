package app.request.message

import app.api.ApiEndpoint
import app.api.ProgressHandler
import app.common.FileMultipartBuilder
import app.request.FileRequest
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.ThumbnailSize
import http.JsonRequestBody
import net.garrobex.TimeoutProfile
import java.io.File

class FileUploadRequest(
    override val requestId: String,
    private val file: File,
    fileName: String?,
    private val thumbnailSizes: List<ThumbnailSize>?,
    private val channelUrl: String,
    private val progressHandler: ProgressHandler?
) : FileRequest {
    private val url = ApiEndpoint.STORAGE_FILE.publicUrl()
    /**
     * Uploads always use the LONG timeout profile. No caller can choose another.
     */
    private val okHttpType = TimeoutProfile.LONG

    override fun shouldRetry() = true

    override fun retryOnFailure() = false

    override fun requiresAuth() = true

    override fun useCache() = true

    override fun timeoutProfile() = okHttpType

    override fun getPath() = url

    @Throws(SendbirdException::class)
    override fun requestBody(): JsonRequestBody {
        // channel_url is the only extra form field. The file goes under the part name "file",
        // together with the request id and the thumbnail sizes.
        return FileMultipartBuilder.build(file, mutableMapOf<String, String>().also {
            it["channel_url"] = channelUrl
        }, "file", thumbnailSizes, requestId, progressHandler)
    }
}
