/*
 * Models the download resume setting read from JSON, with both fields kept as strings that default
 * to "0".
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.util.extension.isBlankString

@JsonClass(generateAdapter = true)
data class DownloadableResumeModel(
    @Json(name = "enabled") val enabled: String = "0",
    @Json(name = "polling_time") val pollingTime: String = "0"
) {
    /**
     * True only when enabled is exactly "true" or "1", so the default "0" or a value such as "yes"
     * gives false.
     */
    val isEnabled: Boolean
        get() = !enabled.isBlankString() && (enabled == "true" || enabled == "1")

    override fun toString(): String {
        return "PlayResumeModel [enabled=$enabled, polling_time=$pollingTime]"
    }
}
