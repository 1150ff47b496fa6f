/*
 * Holds ten nullable string fields that @Json maps to snake_case keys such as sakuhin_code,
 * episode_code, play_time and token_hash. Each field defaults to an empty string when its key is
 * omitted, and LogReportJsonAdapter depends on that for partial JSON.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogReport(
    @Json(name = "sakuhin_code") val sakuhinCode: String? = "",
    @Json(name = "sakuhin_name") val sakuhinName: String? = "",
    @Json(name = "episode_code") val episodeCode: String? = "",
    @Json(name = "episode_name") val episodeName: String? = "",
    @Json(name = "play_time") val playTime: String? = "",
    @Json(name = "file_code") val fileCode: String? = "",
    @Json(name = "product_code") val productCode: String? = "",
    @Json(name = "token_hash") val tokenHash: String? = "",
    @Json(name = "user_platform_id") val userPlatformId: String? = "",
    @Json(name = "pack_code") val packCode: String? = ""
)
