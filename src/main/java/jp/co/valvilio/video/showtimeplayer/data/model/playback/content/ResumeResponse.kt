/*
 * Carries a decoded PlayingResumeModel as the result of a ResponseBase response, and Moshi
 * generates its JSON adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class ResumeResponse(
    @Json(name = "result")
    override val result: PlayingResumeModel
) : ResponseBase()
