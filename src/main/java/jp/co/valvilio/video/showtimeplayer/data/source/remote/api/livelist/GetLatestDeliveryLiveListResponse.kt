/*
 * Models the latest-delivery live list body. The JSON key "result" fills
 * latestDeliveryLiveListResult, and the result override exposes that same object as ResultBase so
 * code working on any ResponseBase can read it.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LatestDeliveryLiveListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetLatestDeliveryLiveListResponse(
    @Json(name = "result")
    val latestDeliveryLiveListResult: LatestDeliveryLiveListResult,
) : ResponseBase() {
    override val result: ResultBase
        get() = latestDeliveryLiveListResult
}
