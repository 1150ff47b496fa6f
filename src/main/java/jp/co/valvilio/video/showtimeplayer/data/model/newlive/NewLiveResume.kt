/*
 * Holds resume settings read from JSON; every field defaults to null, so a missing key and a JSON
 * null give the same value.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveResume(
    @Json(name = "enabled")
    val enabled: Boolean? = null,

    @Json(name = "polling_time")
    val pollingTime: Int? = null,

    @Json(name = "position")
    val position: Long? = null,

    @Json(name = "updated_at")
    val updatedAt: String? = null,

    @Json(name = "progress")
    val progress: Int? = null
)
