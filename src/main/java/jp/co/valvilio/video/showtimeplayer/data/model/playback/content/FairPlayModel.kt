/*
 * Holds a FairPlay DRM token and key delivery URL that Moshi decodes from the snake_case JSON keys
 * shown.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FairPlayModel(
    @Json(name = "ams_token") val drmToken: String? = null,
    @Json(name = "key_delivery_url") val keyDeliveryUrl: String = "",
)
