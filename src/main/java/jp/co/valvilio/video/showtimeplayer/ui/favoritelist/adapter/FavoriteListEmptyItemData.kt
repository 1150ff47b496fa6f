/*
 * A field-less row whose only job is to carry the empty-row type. It is a plain class, so two
 * instances are never equal.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter

/**
 * The row shown when there are no favorites (or no login); it carries no data.
 */
class FavoriteListEmptyItemData : FavoriteListAdapterItem {
    override val itemType = FavoriteListAdapterItemType.FAVORITE_LIST_EMPTY_ITEM
}
