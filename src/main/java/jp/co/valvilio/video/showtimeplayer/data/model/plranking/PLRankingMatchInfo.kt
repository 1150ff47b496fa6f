package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Match record information of team.
 * @property homeTeamCode The team code of home team.
 * @property visitorTeamCode The team code of visitor team.
 * @property win Win times.
 * @property lose Lose times.
 * @property draw Draw times.
 */
@JsonClass(generateAdapter = true)
class PLRankingMatchInfo(
    @Json(name = "home_team_code")
    val homeTeamCode: String? = null,
    @Json(name = "visitor_team_code")
    val visitorTeamCode: String? = null,
    @Json(name = "win")
    val win: String? =null,
    @Json(name = "lose")
    val lose: String? = null,
    @Json(name = "draw")
    val draw: String? = null
): ResultBase()
