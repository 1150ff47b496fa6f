/*
 * Carries no data; as a plain class, every instance is a distinct row content.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter

/**
 * Footer row that loads the next page of the league search.
 */
class PLSearchLoadMoreItemData : PLSearchAdapterItem {
    override val itemType = PLSearchAdapterItemType.LOAD_MORE_ITEM
}
