/*
 * The kinds of row the free-content list can show, one per holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

/**
 * Row kinds of FreeContentListAdapter.
 */
enum class FreeContentListAdapterItemType {
    ITEM, EMPTY, LOAD_MORE
}
