/*
 * Moshi-generated JSON shape for one information entry, with the display window, supported device
 * and display flag kept as raw strings; every field defaults to an empty string when its key is
 * absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.information

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InformationListItem(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "comment")
    val comment: String = "",
    @Json(name = "url")
    val url: String = "",
    @Json(name = "supported_device")
    val supportedDevice: String = "",
    @Json(name = "show_started_at")
    val showStartedAt: String = "",
    @Json(name = "show_ended_at")
    val showEndedAt: String = "",
    @Json(name = "disp_flag")
    val displayFlag: String = ""
)
