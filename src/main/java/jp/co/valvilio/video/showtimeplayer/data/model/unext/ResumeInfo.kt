/*
 * Holds a JSON object's enabled flag, polling time, position and update time, all kept as nullable
 * strings that default to empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResumeInfo(
    @Json(name = "enabled")	val enabled: String? = "",
    @Json(name = "polling_time") val pollingTime: String? = "",
    @Json(name = "position") val position: String? = "",
    @Json(name = "updated_at") val updatedAt: String? = ""
)
