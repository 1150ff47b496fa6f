/*
 * Holds the DRM token and license URL from ams_token and license_url; a missing token stays null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WideVineModel(
    @Json(name = "ams_token")
    val drmToken: String? = null,

    @Json(name = "license_url")
    val licenseUrl: String = ""
)
