/*
 * Response wrapper whose "result" JSON key maps to pollingResult. It inherits code, serverTime and
 * status from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatPollingInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

/**
 * Model for the live chat polling info response.
 */
@JsonClass(generateAdapter = true)
class LiveChatPollingInfoResponse(
    @Json(name = "result") val pollingResult: LiveChatPollingInfoResult
) : ResponseBase() {
  /**
   * Exposes the typed polling result as ResultBase, so code written against ResponseBase can reach
   * it.
   */
  override val result: ResultBase
    get() = pollingResult
}
