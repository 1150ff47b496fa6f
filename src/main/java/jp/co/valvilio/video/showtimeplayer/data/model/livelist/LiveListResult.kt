/*
 * Holds the raw live list response: max_count as text and a live_list block, each with a default,
 * plus inherited result fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

@JsonClass(generateAdapter = true)
class LiveListResult(
  @Json(name = "max_count") val maxCount: String? = "",
  @Json(name = "live_list") val liveList: LiveContentList = LiveContentList()
) : ResultBaseSingleStringDescription()
