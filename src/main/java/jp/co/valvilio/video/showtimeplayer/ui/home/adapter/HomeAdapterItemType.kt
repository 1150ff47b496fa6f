/*
 * Row kinds of the home list; each ordinal serves as a RecyclerView view type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

enum class HomeAdapterItemType {
    NON_ITEM,
    UNIT_ITEM,
    PURCHASE_HISTORY_ITEM,
    PURCHASE_HISTORY_NOT_FOUND_ITEM,
    FREE_CONTENT_ITEM,
    PURCHASE_HISTORY_EMPTY_ITEM;

    companion object
}
