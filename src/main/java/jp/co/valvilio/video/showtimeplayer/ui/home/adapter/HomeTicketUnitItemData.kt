/*
 * Holds one ticket tile's values, including a link URL, with every field defaulting to empty or
 * false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

data class HomeTicketUnitItemData(
    val id: String = "",
    val parentId: String = "",
    val type: String = "",
    val title: String = "",
    val thumbnailUrl: String = "",
    val linkUrl: String = "",
    val newLiveFlag: Boolean = false
) : HomeUnitAdapterItem {
    /**
     * Same for every instance, whatever the type field holds.
     */
    override val itemType = HomeUnitAdapterItemType.TICKET_UNIT_ITEM
}
