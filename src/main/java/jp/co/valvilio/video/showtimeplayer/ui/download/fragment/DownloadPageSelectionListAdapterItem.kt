/*
 * Row contract whose item type sets the adapter's view type and diff identity.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

interface DownloadPageSelectionListAdapterItem {
    val itemType: DownloadPageSelectionListAdapterItemType
}
