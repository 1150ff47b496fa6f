/*
 * Models the chat info reply: the JSON "result" object becomes liveChatInfoResult. The result
 * override exposes that same object to ResponseBase code as a ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class LiveChatInfoResponse (
    @Json(name = "result") val liveChatInfoResult: LiveChatInfoResult
) : ResponseBase() {
    override val result: ResultBase
        get() = liveChatInfoResult
}
