/*
 * Carries one schedule day as Moshi reads it: year, month and date strings and the
 * day_game_info_list entries, each empty when the key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleDescription

@JsonClass(generateAdapter = true)
class PLScheduleDayResult(
    @Json(name = "year")
    val year: String = "",
    @Json(name = "month")
    val month: String = "",
    @Json(name = "date")
    val date: String = "",
    @Json(name = "day_game_info_list")
    val dayGameInfoList: List<PLScheduleDayGameInfoListItem> = listOf()
) : ResultBaseSingleDescription()
