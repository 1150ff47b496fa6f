/*
 * Declares the Moshi-mapped schedule entry that pairs a month string with its month game list,
 * each defaulting when the key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PLScheduleAnnualGameInfoListItem(
    @Json(name = "month")
    val month: String = "",
    @Json(name = "month_game_info_list")
    val monthGameInfoList: List<PLScheduleMonthGameInfoListItem> = emptyList()
)
