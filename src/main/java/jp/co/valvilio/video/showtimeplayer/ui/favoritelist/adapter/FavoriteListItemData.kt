/*
 * Holds one favorite row as the view model builds it from a server FavoriteListItem. Being a data
 * class, it is matched by field equality in the adapter's diff, in indexOf when it is removed and
 * in the undo check of onFavoriteItemClicked.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter

/**
 * One favorite: favoriteId names the bookmark on the server (used to delete it), contentId the
 * title it points at.
 */
data class FavoriteListItemData(
    val favoriteId: String,
    val contentId: String,
    val contentTypeId: String,
    val parentId: String,
    val productionTitle: String,
    val thumbnailUrl: String,
    val pointAve: String,
    val isPlayable: Boolean
) : FavoriteListAdapterItem {
    override val itemType = FavoriteListAdapterItemType.FAVORITE_LIST_ITEM

    /**
     * Position before a delete, so an undo puts the row back where it was. Not a constructor
     * field, so equals and diffing ignore it.
     */
    var previousIndex: Int = -1
}
