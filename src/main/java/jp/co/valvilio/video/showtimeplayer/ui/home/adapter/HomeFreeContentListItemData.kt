/*
 * One outer row, holding a title and its cards. Equality covers every constructor field, including
 * linkUrl, and decides whether the outer adapter rebinds the row.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

data class HomeFreeContentListItemData(
    val id: String = "",
    val title: String = "",
    private val linkUrl: String = "",
    val data: List<HomeFreeContentUnitListAdapterItem> = emptyList()
) : HomeFreeContentListAdapterItem {
    override val viewType: HomeFreeContentListAdapterItemType = HomeFreeContentListAdapterItemType.ITEM
}
