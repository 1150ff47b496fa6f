package app.response

import o0.HttpResponse
import o0.ResponseConverter
import java.nio.charset.Charset

/**
 * A converter which converts the response body to string.
 */
internal class StringResponseConverter(val charset: Charset): ResponseConverter<String> {
    override fun convert(response: HttpResponse): String? {
        val body = response.b()
        // Decodes with the charset given at construction, whatever the response declares.
        return String(body, charset)
    }
}
