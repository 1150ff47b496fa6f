/*
 * Holds one game entry from a day's schedule as parsed by Moshi, with home and visitor team
 * details, scores kept as text, and a nested list of video entries.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plschedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter maps each snake_case JSON key to its field, with video_info filling
 * videoInfoList; because every field has a default, a key absent from the JSON leaves an empty
 * string or empty list instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class PLScheduleDayGameInfoListItem(
    @Json(name = "code") val code: String = "",
    @Json(name = "state_id") val stateId: String = "",
    @Json(name = "div_id") val divId: String = "",
    @Json(name = "div_name") val divName: String = "",
    @Json(name = "sponsor_name") val sponsorName: String = "",
    @Json(name = "stadium_name") val stadiumName: String = "",
    @Json(name = "time") val time: String = "",
    @Json(name = "game_delivery_type") val gameDeliveryType: String = "",
    @Json(name = "home_team_code") val homeTeamCode: String = "",
    @Json(name = "home_team_name") val homeTeamName: String = "",
    @Json(name = "home_abbreviated_name") val homeAbbreviatedName: String = "",
    @Json(name = "home_team_score") val homeTeamScore: String = "",
    @Json(name = "visitor_team_code") val visitorTeamCode: String = "",
    @Json(name = "visitor_team_name") val visitorTeamName: String = "",
    @Json(name = "visitor_abbreviated_name") val visitorAbbreviatedName: String = "",
    @Json(name = "visitor_team_score") val visitorTeamScore: String = "",
    @Json(name = "video_info") val videoInfoList: List<PLScheduleVideoInfoListItem> = listOf()
)
