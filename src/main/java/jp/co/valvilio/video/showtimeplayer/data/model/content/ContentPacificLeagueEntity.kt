package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a data model for participating teams.
 *
 * @property gameCode The game code.
 * @property homeTeamCode Code for indicating the home team.
 * @property visitorTeamCode Code for indicating an away team.
 */
@JsonClass(generateAdapter = true)
class ContentPacificLeagueEntity(
  @Json(name = "game_code") val gameCode: String = "",
  @Json(name = "home_team_code") val homeTeamCode: String = "",
  @Json(name = "visitor_team_code") val visitorTeamCode: String = ""
)
