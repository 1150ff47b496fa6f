/*
 * Models the blocked-user list reply: the JSON "result" object becomes
 * liveChatBlockUserListResult. The result override exposes that same object to ResponseBase code
 * as a ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class LiveChatBlockUserListResponse (
    @Json(name = "result") val liveChatBlockUserListResult: LiveChatBlockUserListResult
) : ResponseBase() {
    override val result: ResultBase
        get() = liveChatBlockUserListResult
}
