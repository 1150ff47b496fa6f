/*
 * Describes one audio track as carried in JSON: snake_case keys map onto camelCase properties, and
 * every property has a default, so any key may be missing from the input.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTrack(
    @Json(name = "adaptation_set_id")
    val adaptationSetId: Int = 0,
    @Json(name = "track_name")
    val trackName: String = "",
    @Json(name = "disp_name")
    val dispName : String = "",
    @Json(name = "filter_name")
    val filterName: String = "",
    @Json(name = "replace_filters")
    val replaceFilters: List<String> = emptyList(),
    @Json(name = "default")
    val default: Boolean = false
)
