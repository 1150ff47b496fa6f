/*
 * Pairs a filter name with its display name; both JSON keys are required.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bitrate(
    @Json(name = "filter_name") val filterName: String,
    @Json(name = "filter_disp_name") val filterDisplayName: String
)
