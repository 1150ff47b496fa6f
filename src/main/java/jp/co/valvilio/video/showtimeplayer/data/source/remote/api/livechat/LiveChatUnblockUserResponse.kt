/*
 * Response wrapper whose "result" JSON key maps to unblockUserResult. Code, serverTime and status
 * are inherited from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatUnblockUserResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

/**
 * Model for the live chat unblock user response.
 */
@JsonClass(generateAdapter = true)
class LiveChatUnblockUserResponse(
  @Json(name = "result") val unblockUserResult: LiveChatUnblockUserResult
) : ResponseBase() {
  /**
   * Returns unblockUserResult as ResultBase, so ResponseBase-level handling sees the unblock
   * result.
   */
  override val result: ResultBase
    get() = unblockUserResult
}
