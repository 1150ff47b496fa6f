/*
 * Maps one JSON entry holding user_id and nickname to strings, each defaulting to empty when its
 * key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LiveChatBlockUserListItem(

    @Json(name = "user_id")
    val userId: String = "",

    @Json(name = "nickname")
    val nickname: String = ""
)
