/*
 * Holds six nullable values read from JSON keys such as "account_code", which maps to accountCode.
 * Every property is null when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveValnora(
  @Json(name = "enabled") val enabled: Boolean? = null,
  @Json(name = "account_code") val accountCode: String? = null,
  @Json(name = "url") val url: String? = null,
  @Json(name = "username") val username: String? = null,
  @Json(name = "transaction") val transaction: String? = null,
  @Json(name = "device") val device: String? = null
)
