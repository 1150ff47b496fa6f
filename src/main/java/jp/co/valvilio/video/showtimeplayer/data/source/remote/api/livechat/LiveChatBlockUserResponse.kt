/*
 * Models the block-user reply: the JSON "result" object becomes liveChatBlockUserResult. The
 * result override returns it, so ResponseBase code can read it as a ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class LiveChatBlockUserResponse (
        @Json(name = "result") val liveChatBlockUserResult: LiveChatBlockUserResult
) : ResponseBase() {
    override val result: ResultBase
        get() = liveChatBlockUserResult
}
