/*
 * Result holding limit_info and unique_info, each defaulting to a newly built instance when
 * absent, plus the code inherited from ResultBase and filled by its adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
data class DownloadedLimitInfoResult(
    @Json(name = "limit_info")
    val limitInfo: LimitInfo = LimitInfo(),
    @Json(name = "unique_info")
    val uniqueInfo: LimitUniqueInfo = LimitUniqueInfo()
) : ResultBase() {
    override fun toString(): String {
        return "DownloadedLimitInfoResult(limitInfo=$limitInfo, uniqueInfo=$uniqueInfo)"
    }
}
