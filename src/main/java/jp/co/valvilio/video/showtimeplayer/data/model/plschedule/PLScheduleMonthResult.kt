/*
 * Holds the month schedule response parsed by Moshi. The generated adapter maps the snake_case
 * JSON keys to these properties, and any key missing from the JSON falls back to the empty
 * default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleDescription

@JsonClass(generateAdapter = true)
class PLScheduleMonthResult(

    @Json(name = "season_list") val seasonList: List<PLScheduleSeasonListItem> = emptyList(),

    @Json(name = "team_list") val teamList: List<PLScheduleTeamListItem> = emptyList(),

    @Json(name = "year") val year: String = "",

    @Json(name = "month") val month: String = "",

    @Json(name = "month_game_info_list") val monthGameInfoList: List<PLScheduleMonthGameInfoListItem> = emptyList(),

    ) : ResultBaseSingleDescription()
