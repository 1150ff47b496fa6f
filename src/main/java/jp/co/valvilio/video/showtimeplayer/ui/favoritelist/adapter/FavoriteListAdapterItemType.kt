/*
 * Kinds of favorites-list rows. The ordinal of each is used directly as the RecyclerView view
 * type, so reordering the values changes those numbers.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter

enum class FavoriteListAdapterItemType {
    NON_ITEM,
    FAVORITE_LIST_ITEM,
    FAVORITE_LIST_EMPTY_ITEM,
    FAVORITE_LIST_LOAD_MORE_ITEM,
    FAVORITE_LIST_RECOMMEND_ITEM;

    companion object {
        /**
         * Returns NON_ITEM for out-of-range ordinals instead of throwing.
         */
        fun fromOrdinal(ordinal: Int): FavoriteListAdapterItemType =
            values().firstOrNull { it.ordinal == ordinal } ?: NON_ITEM
    }
}
