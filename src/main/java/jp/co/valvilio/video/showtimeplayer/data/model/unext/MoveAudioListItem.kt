/*
 * Wraps one nullable audio_type string, which defaults to empty when absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoveAudioListItem(
    @Json(name = "audio_type") val audioType: String? = ""
)
