/*
 * Response model extending ResultBase that holds a chat room id and a polling time, each falling
 * back to a default when absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livechat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class LiveChatPollingInfoResult(
  @Json(name = "room_id") val roomId: String = "",
  @Json(name = "polling_time") val pollingTime: Int = 0
) : ResultBase()
