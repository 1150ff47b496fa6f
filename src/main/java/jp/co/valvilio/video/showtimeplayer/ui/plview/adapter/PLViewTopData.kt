/*
 * Top row data, typed TOP_ITEM: live alert and information texts plus a purchase flag.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

class PLViewTopData(
    val liveAlert: String = "",
    val liveInformation: String = "",
    val isPurchased: Boolean = false
): PLViewAdapterItem {
    override fun getItemType(): PLViewAdapterItemType = PLViewAdapterItemType.TOP_ITEM
}
