package app.response

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.Deserializable

/**
 * A converter which converts the response body to byte array.
 */
internal class ByteArrayResponseConverter: Deserializable<ByteArray> {
    /**
     * Returns the body bytes unchanged, with no charset decoding.
     */
    override fun deserialize(response: Response): ByteArray {
        return response.data
    }
}
