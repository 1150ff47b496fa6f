/*
 * Response body for the content list call. It holds a NewLiveContentListResult in result, and
 * code, serverTime and status come from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveContentListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class NewLiveContentListResponse(
    @Json(name = "result") override val result: NewLiveContentListResult
) : ResponseBase()
