/*
 * Response type whose result property, read from the JSON key result, overrides a ResponseBase
 * member with a DownloadedLimitInfoResult.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class DownloadLimitInfoResponse(
  @Json(name = "result")
  override val result: DownloadedLimitInfoResult
) : ResponseBase()
