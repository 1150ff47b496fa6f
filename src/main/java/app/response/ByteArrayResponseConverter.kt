package app.response

import o0.HttpResponse
import o0.ResponseConverter

/**
 * A converter which converts the response body to byte array.
 */
internal class ByteArrayResponseConverter: ResponseConverter<ByteArray> {
    /**
     * Returns the body bytes unchanged, with no charset decoding.
     */
    override fun convert(response: HttpResponse): ByteArray? {
        return response.b()
    }
}
