/*
 * Ranking list data for the footer row: only its text, with itemType fixed to FOOTER_ITEM.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

/**
 * Footer row below the rankings, with its note text.
 */
data class PLRankingFooterListItemData(
    val text: String = ""
) : PLRankingAdapterItem {
    override val itemType: PLRankingAdapterItemType = PLRankingAdapterItemType.FOOTER_ITEM
}
