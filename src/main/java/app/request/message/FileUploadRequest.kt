/*
 * Builds the multipart POST that uploads a local file to storage for a channel, using the LONG
 * timeout profile. requestBody makes a new form each time it is read. It wraps the file part in
 * CountingBody, which reports progress to the optional listener as the bytes are written out.
 */
package app.request.message

import app.api.ApiEndpoint
import app.upload.UploadProgressListener
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.ThumbnailSize
import net.garrobex.TimeoutProfile
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.buffer
import okio.ForwardingSink
import okio.Buffer
import r2.IdentifiedPostRequest
import java.io.File

class FileUploadRequest(
    override val requestId: String,
    private val file: File,
    fileName: String?,
    private val thumbnailSizes: List<ThumbnailSize>?,
    private val channelUrl: String,
    private val progressHandler: UploadProgressListener?
) : IdentifiedPostRequest {
    override val url = ApiEndpoint.STORAGE_FILE.publicUrl()
    /**
     * Holds the given fileName, which is parsed as a media type for the file part. Text that
     * doesn't parse leaves the part with no content type.
     */
    private val mimeType = fileName
    override val okHttpType = TimeoutProfile.LONG

    fun shouldRetry() = true

    fun retryOnFailure() = false

    fun requiresAuth() = true

    fun useCache() = true

    fun timeoutProfile() = okHttpType

    fun getPath() = url

    override val requestBody: RequestBody
        @Throws(SendbirdException::class)
        get() {
            return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                addFormDataPart("channel_url", channelUrl)
                addFormDataPart("req_id", requestId)
                // Parts are numbered from 1 in list order, so two sizes give thumbnail1 and
                // thumbnail2, with values such as 320,240.
                thumbnailSizes?.forEachIndexed { i, size ->
                    addFormDataPart("thumbnail${i + 1}", "${size.maxWidth},${size.maxHeight}")
                }
                addFormDataPart("file", file.name, CountingBody(file.asRequestBody(mimeType?.toMediaTypeOrNull())))
            }.build()
        }

    /** Reports the bytes of the file written so far to [progressHandler]. */
    private inner class CountingBody(private val body: RequestBody) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            val started = System.currentTimeMillis()
            var sent = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    sent += byteCount
                    // Elapsed time is floored to whole seconds and kept at 1 or more so the
                    // division never divides by zero. For example, 3,000,000 bytes after 2.5 s
                    // count as 2 s and give 1,500,000 bytes per second.
                    val seconds = maxOf(1L, (System.currentTimeMillis() - started) / 1000)
                    progressHandler?.onProgress(file.name, sent, total, sent / seconds)
                }
            }.buffer()
            body.writeTo(counting)
            // The buffered wrapper holds back partial segments, so flushing pushes the last bytes
            // through the counter and into the real sink.
            counting.flush()
        }
    }
}
