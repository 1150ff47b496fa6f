/*
 * Holds a supported device's name and code as read from JSON; both default to null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveSupportedDevice(
  @Json(name = "name") val name: String? = null,
  @Json(name = "code") val code: String? = null
)
