/*
 * Row kinds whose ordinals serve as RecyclerView view types; unknown ordinals decode to NON_ITEM.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter

enum class ViewingHistoryListAdapterItemType {
    NON_ITEM,
    ITEM,
    EMPTY_ITEM;

    companion object {
        fun fromOrdinal(ordinal: Int): ViewingHistoryListAdapterItemType =
            values().firstOrNull { it.ordinal == ordinal } ?: NON_ITEM
    }
}
