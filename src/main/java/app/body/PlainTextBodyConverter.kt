package app.body

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class PlainTextBodyConverter<T> : retrofit2.Converter<T, okhttp3.RequestBody?> {
    override fun convert(content: T): okhttp3.RequestBody? {
        val text = content.toString()
        var charset = Charsets.UTF_8
        var contentType = PLAIN_TEXT
        // Any charset already declared on the media type wins over the UTF-8 default.
        if (contentType != null) {
            val declaredCharset = contentType.charset(null)
            if (declaredCharset == null) {
                // The media type names no charset, so UTF-8 is appended to it.
                val withCharset = "$contentType; charset=utf-8"
                contentType = null
                try {
                    contentType = withCharset.toMediaType()
                } catch (e: IllegalArgumentException) {
                    // The body is then sent without a media type.
                }
            } else {
                charset = declaredCharset
            }
        }
        // The encoded byte length, not the character count, sizes the body.
        val textBytes = text.toByteArray(charset)
        // toRequestBody checks that offset 0 and the full length fit within the byte array.
        return textBytes.toRequestBody(contentType, 0, textBytes.size)
    }

    companion object {
        val INSTANCE: PlainTextBodyConverter<Any> = PlainTextBodyConverter()

        val PLAIN_TEXT: okhttp3.MediaType? = "text/plain; charset=UTF-8".toMediaTypeOrNull()
    }

}
