/*
 * Holds two date strings read from JSON, each defaulting to "" when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsellInfoEntity(
  @Json(name = "reception_date") val receptionDate: String = "",
  @Json(name = "effective_date") val effectiveDate: String = ""
)
