/*
 * Marker row whose only content is its load-more item type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

class PLContentListLoadMoreItemData : PLContentListAdapterItem {
    override val itemType = PLContentListAdapterItemType.LOAD_MORE_ITEM
}
