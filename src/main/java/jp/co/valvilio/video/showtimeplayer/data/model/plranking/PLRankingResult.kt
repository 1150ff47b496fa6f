/*
 * Holds the top-level ranking response: season metadata plus three lists, which
 * PLRankingModel.mapFrom turns into the app model.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

/**
 * The lists default to empty when their keys are absent. An explicit JSON null still yields null,
 * which mapFrom replaces with an empty list.
 */
@JsonClass(generateAdapter = true)
class PLRankingResult(
    @Json(name = "season") val season: String? = null,
    @Json(name = "offseason_flag") val offSeasonFlag: String? = null,
    @Json(name = "rank_file_time") val rankFileTime: String? = null,
    @Json(name = "match_file_time") val matchFileTime: String? = null,
    @Json(name = "rank_info") val rankInfo: List<PLRankingRankInfo>? = listOf(),
    @Json(name = "match_info") val matchInfo: List<PLRankingMatchInfo>? = listOf(),
    @Json(name = "team_info") val teamInfo: List<PLRankingTeamInfo>? = listOf()
): ResultBase()
