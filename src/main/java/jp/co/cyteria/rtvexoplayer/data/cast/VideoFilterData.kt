/*
 * Holds the current filter name and an optional list of Bitrate, mapped to snake_case JSON keys.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFilterData(
    @Json(name = "current_filter") val currentFilter: String = "",
    @Json(name = "bitrates") val bitrates: List<Bitrate>? = null
)
