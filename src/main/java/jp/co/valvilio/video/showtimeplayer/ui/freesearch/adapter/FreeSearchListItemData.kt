/*
 * Content row of the free-search result: the values shown plus the whole search result item, which
 * may be null. Every instance is an ITEM row.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchContentListItem

/**
 * One content of the free-search result, with the search result item it came from.
 */
data class FreeSearchListItemData(
    val id: String = "",
    val type: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val newLive: Boolean = false,
    val contentItem: SearchContentListItem? = null
) : FreeSearchListAdapterItem {
    override val itemType: FreeSearchListAdapterItemType = FreeSearchListAdapterItemType.ITEM
}
