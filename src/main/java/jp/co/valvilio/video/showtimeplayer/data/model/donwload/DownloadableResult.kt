/*
 * Holds the download list, download info and limit info of a response result, each defaulting to
 * an empty list or a default-constructed object when its JSON key is missing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
data class DownloadableResult(
    @Json(name = "downloadble_list")
    val downloadbleList: List<Downloadable> = emptyList(),
    @Json(name = "downloadble_info")
    val downloadbleInfo: DownloadableInfo = DownloadableInfo(),
    @Json(name = "limit_info")
    val limitInfo: LimitInfo = LimitInfo()
): ResultBase()
