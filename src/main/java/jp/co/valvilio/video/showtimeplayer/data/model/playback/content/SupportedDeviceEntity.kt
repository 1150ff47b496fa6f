package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model for the `support device` list.
 * */
@JsonClass(generateAdapter = true)
data class SupportedDeviceEntity(
    @Json(name = "name")
    val deviceName: String = "",

    @Json(name = "class")
    val deviceClassname: String = ""
)
