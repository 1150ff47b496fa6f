package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

/**
 * A data class, so equality covers every field, including the nested list and the tagName.
 */
data class PLViewUnitListData(
    val id: String = "",
    val title: String = "",
    val tagId: String = "",
    val tagName: String = "",
    val data: List<PLViewUnitListAdapterItem> = emptyList(),
    val showMoreButton: Boolean = false
) : PLViewAdapterItem {
    override fun getItemType(): PLViewAdapterItemType = PLViewAdapterItemType.UNIT_LIST_ITEM
}
