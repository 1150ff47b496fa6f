/*
 * Holds the reply whose JSON "result" object becomes an UnextSakuhinDetailResult, next to the
 * code, serverTime and status fields of ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextSakuhinDetailResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class UnextSakuhinDetailResponse(
    @Json(name = "result")
    override val result: UnextSakuhinDetailResult
) : ResponseBase() {
    /**
     * Typed alias that returns result unchanged.
     */
    val sakuhinDetailResult: UnextSakuhinDetailResult
        get() = result
}
