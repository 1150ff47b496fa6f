/*
 * Holds three integer download display flags read from the dl_*_disp_flag JSON keys, and each one
 * defaults to 0 when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadAllowEntity(
    @Json(name = "dl_vod_disp_flag")
    val dlVodDisplayFlag: Int = 0,

    @Json(name = "dl_est_disp_flag")
    val dlEstDisplayFlag: Int = 0,

    @Json(name = "dl_svod_disp_flag")
    val dlSvodDisplayFlag: Int = 0
)
