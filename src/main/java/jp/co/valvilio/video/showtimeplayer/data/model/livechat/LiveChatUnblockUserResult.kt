/*
 * Holds only the code inherited from ResultBase, with no fields of its own.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class LiveChatUnblockUserResult : ResultBase()
