/*
 * Carries a session's enabled flag and token, both kept as strings, decoded by Moshi.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleSession(
    @Json(name = "enabled")
    val enabled: String? = "",
    @Json(name = "token")
    val token: String? = ""
)
