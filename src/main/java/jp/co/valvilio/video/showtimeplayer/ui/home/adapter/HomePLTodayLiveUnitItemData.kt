/*
 * Carries one live entry with delivery and sales status labels for the home unit list, tagged
 * PL_TODAY_LIVE_UNIT_ITEM.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

data class HomePLTodayLiveUnitItemData(
    val id: String,
    private val parentId: String,
    val type: String,
    val title: String,
    val thumbnailUrl: String,
    val linkUrl: String,
    val isPlay: Boolean,
    val isDelivery: Boolean,
    val deliveryStatusLabel: String,
    val isFree: Boolean,
    val salesStatusLabel: String,
    val newLiveFlag: Boolean
) : HomeUnitAdapterItem {

    override val itemType: HomeUnitAdapterItemType =
        HomeUnitAdapterItemType.PL_TODAY_LIVE_UNIT_ITEM

    /**
     * Default instance: arguments follow declaration order, so every string is empty and every
     * flag false.
     */
    constructor() : this("", "", "", "", "", "", false, false, "", false, "", false)
}
