/*
 * Resume length and position as strings; Moshi's generated adapter maps JSON keys "length" and
 * "position", each defaulting to "0".
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildResumeModel(
    @Json(name = "length") val length: String = "0",
    @Json(name = "position") val position: String = "0"
)
