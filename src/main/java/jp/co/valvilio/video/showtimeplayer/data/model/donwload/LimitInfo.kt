/*
 * Two counts and a boolean read from count_now_downloaded, count_limit and is_downloadable,
 * defaulting to 0, 0 and false.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LimitInfo(
    @Json(name = "count_now_downloaded")
    val countNowDownloaded: Int=0,
    @Json(name = "count_limit")
    val countLimit: Int=0,
    @Json(name = "is_downloadable")
    val isDownloadable: Boolean = false)
