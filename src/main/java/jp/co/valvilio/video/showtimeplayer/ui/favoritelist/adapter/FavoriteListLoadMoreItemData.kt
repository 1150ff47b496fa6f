/*
 * A field-less row appended after the last favorite while canLoadMore is true. It is removed
 * before each new page is appended.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter

/**
 * The footer row shown while more favorites can be loaded.
 */
class FavoriteListLoadMoreItemData : FavoriteListAdapterItem {
    override val itemType = FavoriteListAdapterItemType.FAVORITE_LIST_LOAD_MORE_ITEM
}
