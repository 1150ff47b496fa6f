/*
 * Carries five string fields read from JSON, each defaulting to "0" when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.util.extension.isBlankString

@JsonClass(generateAdapter = true)
data class ResumeModel(
    @Json(name = "enabled") val enabled: String = "0",
    @Json(name = "polling_time") val pollingTime: String = "0",
    @Json(name = "position") val position: String = "0",
    @Json(name = "updated_at") val updatedAt: String = "0",
    @Json(name = "progress") val progress: String = "0"
) {
    /**
     * Only the exact strings "true" and "1" count as enabled; a blank value, "TRUE", "yes" or the
     * default "0" all give false.
     */
    fun isEnabled(): Boolean{
        if (enabled.isBlankString()) {
            return false
        }
        return enabled == "true" || enabled == "1"
    }

    override fun toString(): String {
        return "PlayResumeModel [enabled=$enabled, polling_time=$pollingTime, position=$position, updatedAt=$updatedAt]"
    }
}
