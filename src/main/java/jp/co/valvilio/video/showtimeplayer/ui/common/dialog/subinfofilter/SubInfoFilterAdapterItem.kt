/*
 * The common type for filter list rows; itemType picks each row's view type in the adapter.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter

interface SubInfoFilterAdapterItem {
    val itemType: SubInfoFilterAdapterItemType
}
