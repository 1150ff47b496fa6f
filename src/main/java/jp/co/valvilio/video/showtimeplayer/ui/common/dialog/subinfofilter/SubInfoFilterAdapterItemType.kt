/*
 * The kinds of filter rows. Their ordinals are used as RecyclerView view types, so reordering them
 * changes those values.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter

enum class SubInfoFilterAdapterItemType {
    NON_ITEM,
    ITEM;

    companion object
}
