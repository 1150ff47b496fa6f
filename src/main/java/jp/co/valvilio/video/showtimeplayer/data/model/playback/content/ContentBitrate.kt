/*
 * Holds one bitrate entry from JSON: a filter name, its display name and an Int value, each
 * defaulted when absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentBitrate(
  @Json(name = "filter_name")
  val filterName: String = "",
  @Json(name = "filter_disp_name")
  val filterDisplayName: String = "",
  @Json(name = "value")
  val value: Int = 0
)
