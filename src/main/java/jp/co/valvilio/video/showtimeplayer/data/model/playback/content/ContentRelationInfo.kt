/*
 * Pairs a content id with a label; both default to empty text when absent from JSON.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentRelationInfo(
  @Json(name = "content_id") val contentId: String = "",
  @Json(name = "label") val label: String = ""
)
