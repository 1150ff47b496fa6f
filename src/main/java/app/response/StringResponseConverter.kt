package app.response

import com.github.kittinunf.fuel.core.Response as HttpResponse
import com.github.kittinunf.fuel.core.Deserializable as ResponseConverter
import java.nio.charset.Charset

/**
 * A converter which converts the response body to string.
 */
internal class StringResponseConverter(val charset: Charset): ResponseConverter<String> {
    override fun deserialize(response: HttpResponse): String {
        val body = response.data
        // Decodes with the charset given at construction, whatever the response declares.
        return String(body, charset)
    }
}
