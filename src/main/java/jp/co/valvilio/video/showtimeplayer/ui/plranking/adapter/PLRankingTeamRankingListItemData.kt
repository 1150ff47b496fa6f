/*
 * Wraps the team ranking rows as one entry of type TEAM_RANKING_ITEM.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

data class PLRankingTeamRankingListItemData(
    private val data: List<PLRankingTeamListAdapterItem> = emptyList()
) : PLRankingAdapterItem {
    override val itemType: PLRankingAdapterItemType
        get() = PLRankingAdapterItemType.TEAM_RANKING_ITEM
}
