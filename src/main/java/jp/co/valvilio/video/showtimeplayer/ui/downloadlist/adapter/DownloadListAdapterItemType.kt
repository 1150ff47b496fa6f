/*
 * Kinds of rows the download list can show: content, paging, empty and error.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter

enum class DownloadListAdapterItemType {
    NON_ITEM,
    ITEM,
    LOAD_MORE_ITEM,
    EMPTY_ITEM,
    ERROR_ITEM;

    companion object
}
