/*
 * Moshi-parsed response with a string max count and a nested live list; missing JSON fields fall
 * back to these constructor defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class LatestDeliveryLiveListResult(
    @param:Json(name = "max_count") val maxCount: String? = "",
    @param:Json(name = "live_list") val liveList: LatestDeliveryLiveContentList = LatestDeliveryLiveContentList()
) : ResultBase()
