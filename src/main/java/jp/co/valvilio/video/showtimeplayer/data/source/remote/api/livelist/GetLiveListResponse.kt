/*
 * Wraps the live list body: the JSON key "result" fills liveListResult, and the result override
 * returns that same object as ResultBase for ResponseBase-level handling.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LiveListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetLiveListResponse(
    @Json(name = "result")
    val liveListResult: LiveListResult,
) : ResponseBase() {
    override val result: ResultBase
        get() = liveListResult
}
