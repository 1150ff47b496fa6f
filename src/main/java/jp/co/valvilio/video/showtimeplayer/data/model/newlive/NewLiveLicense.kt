/*
 * Holds the token and license URL read from JSON, each null when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveLicense(
        @Json(name = "ams_token") val drmToken: String? = null,
        @Json(name = "license_url") val licenseUrl: String? = null
)
