/*
 * A ResultBase result carrying five strings read from JSON (user_id, content_id, room_id,
 * target_id, target_nickname), each defaulting to an empty string when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class LiveChatBlockUserResult(
    @Json(name = "user_id")
    val userId: String = "",

    @Json(name = "content_id")
    val contentId: String = "",

    @Json(name = "room_id")
    val roomId: String = "",

    @Json(name = "target_id")
    val targetId: String = "",

    @Json(name = "target_nickname")
    val targetNickname: String = ""
) : ResultBase()
