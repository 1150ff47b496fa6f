/*
 * A result whose data array holds block-list items and is empty when the key is missing; it
 * extends ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class LiveChatBlockUserListResult(

    @Json(name = "data")
    val data: List<LiveChatBlockUserListItem> = emptyList(),
) : ResultBase()
