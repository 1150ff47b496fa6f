/*
 * Gives every list row a kind that the adapter diffs and dispatches on.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

/**
 * A row in PLContentListAdapter; itemType decides which holder renders it.
 */
interface PLContentListAdapterItem {
    val itemType: PLContentListAdapterItemType
}
