/*
 * Common contract for download list rows; each row reports its view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter

interface DownloadListAdapterItem {
    fun getItemType(): DownloadListAdapterItemType
}
