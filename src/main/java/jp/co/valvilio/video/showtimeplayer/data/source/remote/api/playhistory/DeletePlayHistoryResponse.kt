/*
 * Holds a delete-play-history reply whose result is kept untyped and private, and is read only
 * through getObjectResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class DeletePlayHistoryResponse(
    @Json(name = "result")
    private val objectResult: Any
) : ResponseBase() {
    fun getObjectResult() = objectResult
}
