/*
 * Holds the play_token and beacon_interval strings, each defaulting to an empty string when
 * omitted.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class License(
    @Json(name = "play_token") val playToken: String? = "",
    @Json(name = "beacon_interval") val beaconInterval: String? = ""
)
