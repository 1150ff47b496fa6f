/*
 * Holds one JSON object with "path" and "acquisition_url" strings, both nullable and empty when
 * absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PathListItem(
    @Json(name = "path") val path: String? = "",
    @Json(name = "acquisition_url") val acquisitionUrl: String? = ""
)
