/*
 * Describes one team's row in the ranking response, which Moshi reads into the rank_info list of
 * PLRankingResult. Each JSON key in snake_case is bound to a camelCase property. Most statistics
 * come in pairs: a value such as win, and a matching "_rank" field that holds that team's position
 * for the statistic. Every field is kept as a nullable string, even counts, averages and
 * positions. This class converts nothing. Turning the strings into usable values is left to
 * PLRankingRankInfoModel.mapFrom, which reads these rows when the outer result is mapped.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * Moshi generates the adapter for this class at compile time, and it uses the constructor defaults
 * for keys the payload omits. A row with no "rank" key therefore has rank null, and it is not
 * rejected. If a key is renamed in the response, only its Json name here needs to change. The
 * Kotlin property can keep its name, so the code that reads it is unaffected.
 */
@JsonClass(generateAdapter = true)
class PLRankingRankInfo(
    @Json(name = "team_code") val teamCode: String? = null,
    @Json(name = "rank") val rank: String? = null,
    @Json(name = "sort_number") val sortNumber: String? = null,
    @Json(name = "game") val game: String? = null,
    @Json(name = "win") val win: String? = null,
    @Json(name = "lose") val lose: String? = null,
    @Json(name = "draw") val draw: String? = null,
    @Json(name = "winning_percentage") val winningPercentage: String? = null,
    @Json(name = "top_game_behind") val topGameBehind: String? = null,
    @Json(name = "shortly_game_behind") val shortlyGameBehind: String? = null,
    @Json(name = "remaining_game") val remainingGame: String? = null,
    @Json(name = "run") val run: String? = null,
    @Json(name = "runs_allowed") val runsAllowed: String? = null,
    @Json(name = "hit") val hit: String? = null,
    @Json(name = "home_run") val homeRun: String? = null,
    @Json(name = "stolen_base") val stolenBase: String? = null,
    @Json(name = "batting_average") val battingAverage: String? = null,
    @Json(name = "earned_run_average") val earnedRunAverage: String? = null,
    @Json(name = "error") val error: String? = null,
    @Json(name = "strikeout") val strikeout: String? = null,
    @Json(name = "walk") val walk: String? = null,
    @Json(name = "hit_by_pitch") val hitByPitch: String? = null,
    @Json(name = "game_rank") val gameRank: String? = null,
    @Json(name = "win_rank") val winRank: String? = null,
    @Json(name = "lose_rank") val loseRank: String? = null,
    @Json(name = "draw_rank") val drawRank: String? = null,
    @Json(name = "winning_percentage_rank") val winningPercentageRank: String? = null,
    @Json(name = "games_behind_rank") val gamesBehindRank: String? = null,
    @Json(name = "top_game_behind_rank") val topGameBehindRank: String? = null,
    @Json(name = "remaining_game_rank") val remainingGameRank: String? = null,
    @Json(name = "shortly_game_behind_rank") val shortlyGameBehindRank: String? = null,
    @Json(name = "run_rank") val runRank: String? = null,
    @Json(name = "runs_allowed_rank") val runsAllowedRank: String? = null,
    @Json(name = "hit_rank") val hitRank: String? = null,
    @Json(name = "home_run_rank") val homeRunRank: String? = null,
    @Json(name = "stolen_base_rank") val stolenBaseRank: String? = null,
    @Json(name = "batting_average_rank") val battingAverageRank: String? = null,
    @Json(name = "earned_run_average_rank") val earnedRunAverageRank: String? = null,
    @Json(name = "error_rank") val errorRank: String? = null,
    @Json(name = "strikeout_rank") val strikeoutRank: String? = null,
    @Json(name = "walk_rank") val walkRank: String? = null,
    @Json(name = "hit_by_pitch_rank") val hitByPitchRank: String? = null
): ResultBase()
