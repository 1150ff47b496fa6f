package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field has a default, so a JSON object missing either key still parses.
 */
@JsonClass(generateAdapter = true)
data class PLScheduleMonthGameInfoListItem(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "day_game_info_list")
    val dayGameInfoList: List<PLScheduleDayGameInfoListItem> = listOf()
)
