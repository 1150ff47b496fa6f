/*
 * Response body for the single content call. It holds a NewLiveContentResult in result, alongside
 * the shared fields from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveContentResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class NewLiveContentResponse(
    @Json(name = "result") override val result: NewLiveContentResult
) : ResponseBase()
