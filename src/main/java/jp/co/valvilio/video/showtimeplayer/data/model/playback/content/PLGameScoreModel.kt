/*
 * Holds one team's game score data, with totals as strings, per-inning entries in maps, and an
 * optional match record and probable pitcher, which Moshi decodes from snake_case keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so JSON with any subset of these keys still decodes, and absent
 * maps become empty insertion-ordered maps.
 */
@JsonClass(generateAdapter = true)
data class PLGameScoreModel(
    @Json(name = "team_code") val teamCode: String = "",
    @Json(name = "team_abbreviated_name") val teamAbbreviatedName: String = "",
    @Json(name = "team_total_score") val teamTotalScore: String = "",
    @Json(name = "team_total_hit") val teamTotalHit: String = "",
    @Json(name = "team_total_error") val teamTotalError: String = "",
    @Json(name = "team_inning_score") val teamInningScore: Map<Int, String> = linkedMapOf(),
    @Json(name = "team_inning_play") val teamInningPlay: Map<String, PlGameInningPlayModel> = linkedMapOf(),
    @Json(name = "match_record") val matchRecord: PLPreMatchRecord? = null,
    @Json(name = "probable_pitcher") val probablePitcher: PLProbablePitcher? = null,
)
