/*
 * Holds a team's code, name and short abbreviated name, read from snake_case JSON keys, each
 * defaulting to an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PLScheduleTeamListItem(
    @Json(name = "team_code") val teamCode: String = "",
    @Json(name = "team_name") val teamName: String = "",
    @Json(name = "short_abbreviated_name") val shortAbbreviatedName: String = ""
)
