/*
 * Holds an optional available number from JSON, on top of the fields from
 * ResultBaseMultiDescription.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseMultiDescription

@JsonClass(generateAdapter = true)
data class PlayingResumeModel(
    @Json(name = "available") val available: Int? = null
) : ResultBaseMultiDescription()
