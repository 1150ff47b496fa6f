/*
 * Holds a review reply whose result has no fixed type; it stays whatever Moshi decodes for Any,
 * such as a map.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class ReviewResponse(
    @Json(name = "result") private val objectResult: Any
) : ResponseBase() {
    fun getObjectResult() = objectResult
}
