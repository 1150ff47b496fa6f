/*
 * One team's row of head-to-head records: getRecordText formats win, lose and draw against a given
 * opponent code, or dashes when no record applies.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingMatchInfoData
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

class PLRankingTeamRecordItemData(
    private val teamCode: String,
    val teamName: String,
    private val matchInfo: List<PLRankingMatchInfoData>
) : PLRankingTeamRecordAdapterItem {
    override val itemType: PLRankingTeamRecordAdapterItemType
        get() = PLRankingTeamRecordAdapterItemType.ITEM

    fun getRecordText(visitorCode: String): String {
        val defaultDash = StringUtils.getFormattedString(R.string.pl_ranking_team_record_text_default_empty)
        // The same code on both sides, for example teamCode "A" and visitorCode "A", or an empty
        // matchInfo gives a single dash string.
        return if (teamCode == visitorCode || matchInfo.isEmpty()) {
            defaultDash
        } else {
            // The first match whose visitorTeamCode equals visitorCode is formatted. If none is
            // found, the same format is filled with a dash in each of the three slots.
            matchInfo.find { it.visitorTeamCode == visitorCode }?.let {
                StringUtils.getFormattedString(
                    R.string.pl_ranking_team_record_text_win_lose_draw,
                    it.win, it.lose, it.draw
                )
            } ?: StringUtils.getFormattedString(
                R.string.pl_ranking_team_record_text_win_lose_draw,
                defaultDash, defaultDash, defaultDash
            )
        }
    }

}
