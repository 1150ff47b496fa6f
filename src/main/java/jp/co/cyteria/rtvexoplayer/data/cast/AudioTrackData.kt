/*
 * Wraps one optional audio track name read from the JSON key track_name.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTrackData(
  @Json(name = "track_name") val trackName: String? = null,
)
