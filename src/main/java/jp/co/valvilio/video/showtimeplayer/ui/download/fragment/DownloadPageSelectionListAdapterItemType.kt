/*
 * Row kinds whose ordinals are the adapter's view types; only ITEM gets a holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

enum class DownloadPageSelectionListAdapterItemType {
    NON_ITEM,
    ITEM;

    companion object
}
