/*
 * Header row data whose fixed HEADER_ITEM type sends it to the header holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter

data class ExternalTransmissionInfoListHeaderItemData(
    val description: String = ""
) : ExternalTransmissionInfoListAdapterItem {
    override val itemType = ExternalTransmissionInfoListAdapterItemType.HEADER_ITEM
}
