package app.response

import com.github.kittinunf.fuel.core.Response as HttpResponse
import com.github.kittinunf.fuel.core.Deserializable as ResponseConverter

/**
 * A converter which converts the response body to byte array.
 */
internal class ByteArrayResponseConverter: ResponseConverter<ByteArray> {
    /**
     * Returns the body bytes unchanged, with no charset decoding.
     */
    override fun deserialize(response: HttpResponse): ByteArray {
        return response.data
    }
}
