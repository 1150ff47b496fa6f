/*
 * It has no fields and no equals, so only the same instance compares as equal contents.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

/**
 * Single row shown when the league content list is empty.
 */
class PLContentListEmptyItemData : PLContentListAdapterItem {
    override val itemType = PLContentListAdapterItemType.EMPTY_ITEM
}
