/*
 * Row kinds whose ordinals act as RecyclerView view types; NON_ITEM has no holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter

enum class NoticeListAdapterItemType {
    NON_ITEM,
    ITEM,
    EMPTY_ITEM;

    companion object {
    }
}
