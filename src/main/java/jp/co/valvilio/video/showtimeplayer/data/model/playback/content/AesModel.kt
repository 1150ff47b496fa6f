/*
 * Holds an AMS token and a license URL decoded from JSON; either may be absent or null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AesModel(
    @Json(name = "ams_token") val amsToken: String? = null,
    @Json(name = "license_url") val licenseUrl: String? = null,
)
