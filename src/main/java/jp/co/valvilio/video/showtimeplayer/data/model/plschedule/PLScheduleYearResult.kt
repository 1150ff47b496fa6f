/*
 * Moshi-decoded shape of a yearly schedule response, mapping snake_case keys to properties whose
 * defaults turn absent keys into empty lists or an empty year.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleDescription

@JsonClass(generateAdapter = true)
class PLScheduleYearResult(
    @Json(name = "season_list") val seasonList: List<PLScheduleSeasonListItem> = emptyList(),
    @Json(name = "team_list") val teamList: List<PLScheduleTeamListItem> = emptyList(),
    @Json(name = "year") val year: String = "",
    @Json(name = "annual_game_info_list") val annualGameInfoList: List<PLScheduleAnnualGameInfoListItem> = emptyList(),
) : ResultBaseSingleDescription()
