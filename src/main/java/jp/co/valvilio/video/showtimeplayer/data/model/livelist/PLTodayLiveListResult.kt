/*
 * Holds a parsed live list result, with max_count kept as a nullable string, live_list defaulting
 * to PLTodayLiveContentList(), and further fields inherited from ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class PLTodayLiveListResult(
    @Json(name = "max_count") val maxCount: String? = "",
    @Json(name = "live_list") val liveList: PLTodayLiveContentList = PLTodayLiveContentList()
) : ResultBase()
