/*
 * Error row with type ERROR_ITEM; its text is set at declaration and never changes.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter

class DownloadListErrorItemData : DownloadListAdapterItem {
    private val text: String = ""
    private val itemType = DownloadListAdapterItemType.ERROR_ITEM

    override fun getItemType(): DownloadListAdapterItemType = itemType

    fun getText() : String {
        return text
    }
}
