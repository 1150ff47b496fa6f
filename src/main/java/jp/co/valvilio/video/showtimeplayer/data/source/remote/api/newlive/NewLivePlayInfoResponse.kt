/*
 * Response body for the play info call. It holds a NewLivePlayInfoResult in result, plus the code,
 * serverTime and status inherited from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePlayInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class NewLivePlayInfoResponse(
    @Json(name = "result") override val result: NewLivePlayInfoResult
) : ResponseBase()
