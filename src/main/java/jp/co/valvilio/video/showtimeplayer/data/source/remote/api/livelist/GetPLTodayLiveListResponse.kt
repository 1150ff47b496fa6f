/*
 * Holds the PL today live list body. The JSON key "result" fills pLTodayLiveListResult, which the
 * result override returns as ResultBase, so ResponseBase-level code can read it without knowing
 * its concrete type.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.PLTodayLiveListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetPLTodayLiveListResponse(
    @Json(name = "result")
    val pLTodayLiveListResult: PLTodayLiveListResult
) : ResponseBase() {
    override val result: ResultBase
        get() = pLTodayLiveListResult
}
