/*
 * Content row of the free-content list: the values the row displays plus the whole search result
 * item, which may be null because every field has a default.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchContentListItem

/**
 * One content of the free-content list, with the search result it came from.
 */
data class FreeContentListItemData(
    val id: String = "",
    val type: String = "",
    val thumbnailUrl: String = "",
    val title: String = "",
    val newLive: Boolean = false,
    val item: SearchContentListItem? = null
) : FreeContentListAdapterItem {
    /**
     * Fixed by the class, so every instance is an ITEM row.
     */
    override val itemType: FreeContentListAdapterItemType = FreeContentListAdapterItemType.ITEM
}
