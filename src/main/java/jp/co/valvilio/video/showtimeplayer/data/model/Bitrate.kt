/*
 * Immutable Moshi model of one bitrate entry (format, bandwidth, size and url), each defaulting to
 * zero or empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bitrate(
  @Json(name = "format") val format: Int = 0,
  @Json(name = "bandwidth") val bandwidth: Int = 0,
  @Json(name = "size") val size: Long = 0,
  @Json(name = "url") val url: String = ""
)
