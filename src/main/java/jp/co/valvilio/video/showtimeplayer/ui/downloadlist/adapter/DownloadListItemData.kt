/*
 * Content row pairing a download record with an optional view model that tracks it. Because this
 * is a data class, equality compares both the download and the view model. The type is always
 * ITEM.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel

data class DownloadListItemData(
    internal val download: DownloadModel,
    internal val downloadViewModel: DownloadViewModel?
) : DownloadListAdapterItem {
    private val itemType = DownloadListAdapterItemType.ITEM

    override fun getItemType(): DownloadListAdapterItemType = itemType

    fun getDownload(): DownloadModel = download
    fun getDownloadViewModel(): DownloadViewModel? = downloadViewModel
}
