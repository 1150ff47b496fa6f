/*
 * Moshi model with two optional strings, item and message, both null by default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Description(
  @Json(name = "item") val item: String? = null,
  @Json(name = "message") val message: String? = null
)
