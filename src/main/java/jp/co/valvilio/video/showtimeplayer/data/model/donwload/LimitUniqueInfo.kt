/*
 * Holds a unique-download flag and a download status, and each falls back to false or 0 when its
 * key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LimitUniqueInfo(
    @Json(name = "unique_download_flag") val uniqueDownloadFlag: Boolean = false,
    @Json(name = "downloaded_status") val downloadedStatus: Int = 0
)
