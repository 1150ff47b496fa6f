/*
 * Holds the current playback rate and whether rate changes are supported, defaulting to 0 and
 * true.
 */
package jp.co.cyteria.rtvexoplayer.data.cast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackRateData(
  @Json(name = "current_playback_rate") val currentPlaybackRate: Float = 0F,
  @Json(name = "playback_rate_support") val playbackRateSupport: Boolean = true,
)
