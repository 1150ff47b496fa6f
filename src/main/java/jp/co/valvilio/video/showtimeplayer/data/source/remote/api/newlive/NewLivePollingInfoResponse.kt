/*
 * Response body for the polling call. It holds a NewLivePollingInfoResult in result, on top of the
 * shared fields from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePollingInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class NewLivePollingInfoResponse(
    @Json(name = "result") override val result: NewLivePollingInfoResult
) : ResponseBase()
