package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

/**
 * HomeUnitData used for ViewingHistory unit
 * @param id The ID of the viewing history unit.
 * @param title The title of the viewing history unit.
 * @param  thumbnailUrl The thumbnail url of the viewing history unit.
 * @param  linkUrl The url of the viewing history unit.
 * @param  type The type of the viewing history unit.
 * @param  progress The progress of the viewing history unit.
 * @param  newLiveFlag flag for live stream
 */
data class HomeViewingHistoryUnitItemData(
    val id: String = "",
    val title: String = "",
    val thumbnailUrl: String = "",
    val linkUrl: String = "",
    val type: String = "",
    val progress: Int = 0,
    val newLiveFlag: Boolean = false
) : HomeUnitAdapterItem {

    /**
     * Fixed per class, so every viewing history entry uses the same view type in the unit adapter.
     */
    private val homeUnitItemType = HomeUnitAdapterItemType.VIEWING_HISTORY_UNIT_ITEM

    /**
     * Returns the HomeUnitAdapterItemType of VIEWING_HISTORY_UNIT_ITEM
     */
    override val itemType get() = homeUnitItemType
}
