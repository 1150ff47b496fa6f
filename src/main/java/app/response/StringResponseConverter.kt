package app.response

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.Deserializable
import java.nio.charset.Charset

/**
 * A converter which converts the response body to string.
 */
internal class StringResponseConverter(val charset: Charset): Deserializable<String> {
    override fun deserialize(response: Response): String {
        val body = response.data
        // Decodes with the charset given at construction, whatever the response declares.
        return String(body, charset)
    }
}
