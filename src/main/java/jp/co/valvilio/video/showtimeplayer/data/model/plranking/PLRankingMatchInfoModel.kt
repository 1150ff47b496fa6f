package jp.co.valvilio.video.showtimeplayer.data.model.plranking

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

/**
 * Model class of match info.
 * @property homeTeamCode Home team code.
 * @property visitorTeamCode Visitor team code.
 * @property win Win times.
 * @property lose Lose times.
 * @property draw Draw times.
 */
class PLRankingMatchInfoModel(
    val homeTeamCode: String = "",
    val visitorTeamCode: String = "",
    val win: String = "",
    val lose: String = "",
    val draw: String = ""
) {
    /**
     * Converts the nullable API entity into a model whose fields are all non-null.
     */
    companion object {
        fun mapFrom(entity: PLRankingMatchInfo): PLRankingMatchInfoModel {
            // The placeholder is resolved once per call and shared by win, lose and draw.
            val defaulValueIfEmpty = StringUtils.getFormattedString(R.string.pl_ranking_team_record_text_default_empty)
            // Null team codes become "". A null or empty win, lose or draw becomes the
            // placeholder, so the record never shows as blank.
            return PLRankingMatchInfoModel(
                homeTeamCode = entity.homeTeamCode ?: "",
                visitorTeamCode = entity.visitorTeamCode ?: "",
                win = entity.win?.let { if (it.isEmpty()) defaulValueIfEmpty else it } ?: defaulValueIfEmpty,
                lose = entity.lose?.let { if (it.isEmpty()) defaulValueIfEmpty else it } ?: defaulValueIfEmpty,
                draw = entity.draw?.let { if (it.isEmpty()) defaulValueIfEmpty else it } ?: defaulValueIfEmpty,
            )
        }
    }
}
