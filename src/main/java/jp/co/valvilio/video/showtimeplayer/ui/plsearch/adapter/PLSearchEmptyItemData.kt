/*
 * Carries no data; as a plain class, instances never compare equal.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter

/**
 * Single row shown when the league search finds nothing.
 */
class PLSearchEmptyItemData : PLSearchAdapterItem {
    override val itemType = PLSearchAdapterItemType.EMPTY_ITEM
}
