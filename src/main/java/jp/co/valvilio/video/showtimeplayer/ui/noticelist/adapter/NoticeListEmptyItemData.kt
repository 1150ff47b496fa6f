package jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter

/**
 * Adapter item for displaying empty state
 */
class NoticeListEmptyItemData : NoticeListAdapterItem {
    /**
     * Holds no data. Every instance takes the empty-state cell, and the diff treats any two
     * instances as the same item.
     */
    override val itemType: NoticeListAdapterItemType = NoticeListAdapterItemType.EMPTY_ITEM
}
