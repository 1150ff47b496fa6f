/*
 * Wraps the parsed result in a ResponseBase subtype, whose overridden result carries the response
 * model.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class PlayValnoraResponse(
    @Json(name = "result") override val result: PlayValnoraResponseModel
) : ResponseBase()
