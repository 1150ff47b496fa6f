/*
 * Holds one home-unit tile as a data class whose fields all default to empty or false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

data class HomeSvodUnitItemData(
    val id: String = "",
    val parentId: String = "",
    val type: String = "",
    val thumbnailUrl: String = "",
    val newLiveFlag: Boolean = false,
    val extraServiceName: String = "",
    val extraServiceLongName: String = ""
) : HomeUnitAdapterItem {
    /**
     * Fixed for every instance, independent of the type field's value.
     */
    override val itemType = HomeUnitAdapterItemType.SVOD_UNIT_ITEM
}
