/*
 * Models a response body whose "result" object parses to ContentTimeResult and is returned again
 * through the result property that ResponseBase declares.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class ContentTimeResponse(
    @Json(name = "result") val contentTimeResult: ContentTimeResult
): ResponseBase() {
    override val result get() = contentTimeResult
}
