/*
 * Holds chat_permission and post_restriction_bit as ints defaulting to 0, three strings defaulting
 * to empty, and an emoji category id list that stays null when absent; it extends ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class LiveChatInfoResult(
    @Json(name = "chat_permission")
    val chatPermission: Int = 0,

    @Json(name = "post_restriction_bit")
    val postRestrictionBit: Int = 0,

    @Json(name = "user_id")
    val userId: String = "",

    @Json(name = "access_token")
    val accessToken: String = "",

    @Json(name = "nickname")
    val nickname: String = "",

    @Json(name = "emoji_category_ids")
    val emojiCategoryIds: List<Long>? = null,
) : ResultBase()
