/*
 * Unit row of the free-content screen. The title and item getters are aliases for the layout, and
 * the see-more link is exposed only when isUrlWellFormatted is set.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

/**
 * One horizontal unit of the free-content screen: its title, its items and the link its "see more"
 * button opens, shown only when that link is in a supported format.
 */
data class FreeContentUnitListData(
    val unitId: String = "",
    val unitTitle: String = "",
    val unitUrl: String = "",
    val unitListItem: List<FreeContentUnitListItemData> = emptyList(),
    val isUrlWellFormatted: Boolean = false
) : FreeContentAdapterItem {
    override val itemType: FreeContentAdapterItemType = FreeContentAdapterItemType.UNIT_LIST_ITEM

    val title: String get() = unitTitle
    val items: List<FreeContentUnitListItemData> get() = unitListItem
    val contentUnitTitle: String get() = unitTitle

    /** The link of the "see more" button, empty when the unit has none it can open. */
    val contentUnitSeeMoreInfo: String get() = if (isUrlWellFormatted) unitUrl else ""

    /**
     * True only for a well-formatted, non-empty link. For example, with isUrlWellFormatted false
     * and unitUrl "x", contentUnitSeeMoreInfo is "" and this returns false.
     */
    fun hasMore(): Boolean = contentUnitSeeMoreInfo.isNotEmpty()
}
