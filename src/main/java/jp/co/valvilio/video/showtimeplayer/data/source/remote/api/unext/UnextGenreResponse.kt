/*
 * Holds a genre reply whose JSON "result" object becomes result, while the status strings come
 * from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextGenreResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class UnextGenreResponse(
    @Json(name = "result")
    override val result: UnextGenreResult
) : ResponseBase() {
    /**
     * Returns the same object as result, and the adapter writes it under "result".
     */
    val genreResult: UnextGenreResult
        get() = result
}
