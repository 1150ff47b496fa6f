/*
 * Adapter item carrying a ranking title and its update text, always typed TITLE_ITEM; the
 * no-argument constructor leaves both empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter

data class PLRankingTitleListItemData(
    val title: String,
    val updateInfo: String
) : PLRankingAdapterItem {
    override val itemType: PLRankingAdapterItemType = PLRankingAdapterItemType.TITLE_ITEM
    constructor():this("" ,"")
}
