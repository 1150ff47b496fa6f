/*
 * Declares the response body whose required "result" key holds a DownloadableResult, read and
 * written by the generated Moshi adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class DownloadableResponse(
    @Json(name = "result") override val result: DownloadableResult
) : ResponseBase()
