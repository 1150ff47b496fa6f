/*
 * Holds a tag's code and name from JSON; either is null when absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveTag(
  @Json(name = "code") val code: String? = null,
  @Json(name = "name") val name: String? = null
)
