/*
 * Response wrapper whose required result field holds a DownloadedResult; code, serverTime and
 * status come from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class DownloadedResponse(@Json(name = "result") override val result:DownloadedResult):ResponseBase()
