/*
 * Common row type of the free-content list; each row names its kind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

/**
 * A row in FreeContentListAdapter; itemType decides which holder renders it.
 */
interface FreeContentListAdapterItem {
    val itemType: FreeContentListAdapterItemType
}
