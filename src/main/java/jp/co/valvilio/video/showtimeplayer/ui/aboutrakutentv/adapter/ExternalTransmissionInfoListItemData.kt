/*
 * Detail row data with string fields that default to empty. Its fixed ITEM type sends it to the
 * detail holder, and its data-class equality decides content diffs.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter

data class ExternalTransmissionInfoListItemData(
    val libraryName: String = "",
    val destinationName: String = "",
    val sendInfo: String = "",
    val sendPurpose: String = "",
    val privacyPolicy: String = "",
    val optOut: String = ""
) : ExternalTransmissionInfoListAdapterItem {
    override val itemType = ExternalTransmissionInfoListAdapterItemType.ITEM
}
