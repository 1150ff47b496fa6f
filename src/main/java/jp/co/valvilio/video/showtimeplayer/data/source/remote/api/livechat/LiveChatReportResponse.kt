/*
 * Response wrapper whose "result" JSON key maps to reportResult. The remaining envelope fields
 * come from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatReportResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

/**
 * Model for the live chat report response.
 */
@JsonClass(generateAdapter = true)
class LiveChatReportResponse(
  @Json(name = "result") val reportResult: LiveChatReportResult
) : ResponseBase() {
  /**
   * Presents reportResult as the ResultBase that ResponseBase requires.
   */
  override val result: ResultBase
    get() = reportResult
}
