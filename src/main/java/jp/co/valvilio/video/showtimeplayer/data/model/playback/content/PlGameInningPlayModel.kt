/*
 * Moshi-mapped inning play filter entry holding an availability flag, filter names, start and end
 * positions kept as strings, and the next_attacking and next_inning strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use PlGameInningPlayModelJsonAdapter, and keys missing from the JSON
 * fall back to these defaults, with positions defaulting to "0".
 */
@JsonClass(generateAdapter = true)
data class PlGameInningPlayModel(
    @Json(name = "available") val available: Boolean = false,
    @Json(name = "filter_name") val filterName: String = "",
    @Json(name = "filter_disp_name") val filterDisplayName: String = "",
    @Json(name = "start_position") val startPosition: String = "0",
    @Json(name = "end_position") val endPosition: String = "0",
    @Json(name = "next_attacking") val nextAttacking: String = "",
    @Json(name = "next_inning") val nextInning: String = ""
)
