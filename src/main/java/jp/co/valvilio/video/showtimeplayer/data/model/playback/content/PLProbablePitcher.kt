/*
 * Holds a probable pitcher's name, number and throwing hand as optional strings under snake_case
 * keys, each null when absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PLProbablePitcher(
    @Json(name = "player_name") val playerName: String? = null,
    @Json(name = "number") val number: String? = null,
    @Json(name = "throwing_left_right") val throwingLeftRight: String? = null
)
