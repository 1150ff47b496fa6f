/*
 * Converts the raw ranking response into a non-null model: the companion's mapFrom copies each
 * field and fills missing values with defaults. Each element list is converted item by item
 * through the element model's own mapFrom, so this is the only place where the raw result meets
 * the display-side types.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

data class PLRankingModel(
    val season: String = "",
    val offSeasonFlag: Boolean = false,
    val rankFileTime: String = "",
    val matchFileTime: String = "",
    val rankInfo: List<PLRankingRankInfoModel> = listOf(),
    val matchInfo: List<PLRankingMatchInfoModel> = listOf(),
    val teamInfo: List<PLRankingTeamInfoModel> = listOf()
) {
    companion object {

        fun mapFrom(entity: PLRankingResult): PLRankingModel {

            with(entity) {
                // Every missing value gets the same default as the constructor, so callers never
                // see null. An absent or null flag string becomes false, and a missing list
                // becomes empty instead of failing.
                return PLRankingModel(
                    season = season ?: "",
                    offSeasonFlag = offSeasonFlag?.parseBooleanString() ?: false,
                    rankFileTime = rankFileTime ?: "",
                    matchFileTime = matchFileTime ?: "",
                    rankInfo = rankInfo?.map { PLRankingRankInfoModel.mapFrom(it) } ?: listOf(),
                    matchInfo = matchInfo?.map { PLRankingMatchInfoModel.mapFrom(it) } ?: listOf(),
                    teamInfo = teamInfo?.map { PLRankingTeamInfoModel.mapFrom(it) } ?: listOf()
                )
            }
        }
    }
}
