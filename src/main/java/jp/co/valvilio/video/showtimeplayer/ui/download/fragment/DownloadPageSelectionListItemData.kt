/*
 * One selectable page row, always of type ITEM, holding its page number and display text.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

data class DownloadPageSelectionListItemData(
    val pageNumber: Int = 0,
    val pageNumberText: String = "",
) :
    DownloadPageSelectionListAdapterItem {

    override val itemType = DownloadPageSelectionListAdapterItemType.ITEM
}
