/*
 * Holds an urgent notice's numeric id, title, body and url from JSON, each null when its key is
 * absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveUrgentNotice(
  @Json(name = "id") val id: Int? = null,
  @Json(name = "title") val title: String? = null,
  @Json(name = "body") val body: String? = null,
  @Json(name = "url") val url: String? = null
)
