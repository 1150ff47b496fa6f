/*
 * Wraps one PLPlayInfo under the JSON key result, while the other response fields come from
 * ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class PLPlayInfoResponse(
    @Json(name = "result")
    override val result: PLPlayInfo
) : ResponseBase()
