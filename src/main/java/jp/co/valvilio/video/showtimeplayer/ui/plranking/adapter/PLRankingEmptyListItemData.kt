/*
 * Ranking list data for the no-data row: only its message, with itemType fixed to EMPTY_ITEM.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

/**
 * Row shown in place of the rankings when there is no data, with the message to show.
 */
data class PLRankingEmptyListItemData(
    val text: String = ""
) : PLRankingAdapterItem {
    override val itemType: PLRankingAdapterItemType = PLRankingAdapterItemType.EMPTY_ITEM
}
