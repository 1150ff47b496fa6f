/*
 * Search row type; the adapter reads only itemType to pick a holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter

/**
 * A row in PLSearchAdapter; itemType decides which holder renders it.
 */
interface PLSearchAdapterItem {
    val itemType: PLSearchAdapterItemType
}
