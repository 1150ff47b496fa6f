/*
 * Holds one JSON object's nullable "enabled" string, which is empty when the key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayChromeCast(
    @Json(name = "enabled") val enabled: String? = ""
)
