package jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter

/**
 * Interface class for all adapter items with "viewType" data.
 */
interface NoticeListAdapterItem {
    /**
     * Adapter item type for correct cell resolving
     */
    val itemType: NoticeListAdapterItemType
}
