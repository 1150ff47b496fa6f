/*
 * Pairs the chosen sort column with its direction; both default to NONE when omitted.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel

data class PLRankingTeamInfoSelectedData(
    val type: PLRankingTeamInfoType = PLRankingTeamInfoType.NONE,
    val sortOrder: PLRankingTeamInfoSortOrderType = PLRankingTeamInfoSortOrderType.NONE
) {
}
