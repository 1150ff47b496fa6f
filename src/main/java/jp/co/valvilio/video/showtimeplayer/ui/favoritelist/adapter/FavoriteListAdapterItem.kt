/*
 * Common type of every favorites-list row; its itemType decides which holder and layout the
 * adapter uses.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter

/**
 * Every row of the favorites list exposes its type, which the adapter uses as the view type.
 */
interface FavoriteListAdapterItem {
    val itemType: FavoriteListAdapterItemType
}
