/*
 * Holds two retry flags read from retry_flag and mount_retry_flag, each false when its key is
 * absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadableInfo(
    @Json(name = "retry_flag")
    val retryFlag: Boolean = false,
    @Json(name = "mount_retry_flag")
    val mountRetryFlag: Boolean = false
)
