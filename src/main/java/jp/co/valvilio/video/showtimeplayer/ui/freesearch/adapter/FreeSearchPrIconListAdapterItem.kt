/*
 * Lets the PR icon adapter ask any row for its type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

interface FreeSearchPrIconListAdapterItem {
    val itemType: FreeSearchPrIconListAdapterItemType
}
