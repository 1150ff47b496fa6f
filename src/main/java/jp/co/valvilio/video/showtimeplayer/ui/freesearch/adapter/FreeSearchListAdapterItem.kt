/*
 * Common row type of the free-search result list; each row names its kind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

/**
 * A row in FreeSearchListAdapter; itemType decides which holder renders it.
 */
interface FreeSearchListAdapterItem {
    val itemType: FreeSearchListAdapterItemType
}
