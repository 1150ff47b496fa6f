/*
 * Order matters, because each ordinal is used as the RecyclerView view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

/**
 * Row kinds of PLContentListAdapter.
 */
enum class PLContentListAdapterItemType {
    ITEM, EMPTY_ITEM, LOAD_MORE_ITEM
}
