/*
 * Carries one latest-delivery live entry for the home unit list, with itemType fixed to
 * LATEST_DELIVERY_LIVE_UNIT_ITEM; the no-argument constructor fills every string with empty text
 * and every flag with false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

data class HomeLatestDeliveryLiveUnitItemData(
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
    val newLiveFlag: Boolean,
    private val isVod: Boolean
) : HomeUnitAdapterItem {
    override val itemType: HomeUnitAdapterItemType = HomeUnitAdapterItemType.LATEST_DELIVERY_LIVE_UNIT_ITEM
    constructor() : this(
        "", "", "", "", "",
        "", false, false,
        "", false, "",
        false, false)


    /**
     * Works out to isDelivery && !isVod: with isDelivery true, isVod true gives false and isVod
     * false gives true, while isDelivery false always gives false.
     */
    fun isDeliveryNotVod():Boolean{
        return if (isVod && isDelivery) false else isDelivery
    }
}
