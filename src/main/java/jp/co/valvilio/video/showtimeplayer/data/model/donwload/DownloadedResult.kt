/*
 * Holds disp_msg, expired_at and downloaded_status values, defaulting to empty strings and 0 when
 * absent, with description and code inherited from ResultBaseSingleStringDescription.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

@JsonClass(generateAdapter = true)
data class DownloadedResult(@Json(name = "disp_msg")val dispMsg: String = "",
                                @Json(name = "expired_at")val expiredAt: String = "",
                                @Json(name = "downloaded_status")val downloadedStatus: Int = 0):ResultBaseSingleStringDescription()
