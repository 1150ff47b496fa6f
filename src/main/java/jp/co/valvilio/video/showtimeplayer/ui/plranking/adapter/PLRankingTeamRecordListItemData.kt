/*
 * Wraps the team record rows as one entry of type TEAM_RECORD_ITEM.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

data class PLRankingTeamRecordListItemData(
    private val data: List<PLRankingTeamRecordAdapterItem> = emptyList()
) : PLRankingAdapterItem {
    override val itemType: PLRankingAdapterItemType
        get() = PLRankingAdapterItemType.TEAM_RECORD_ITEM
}
