package jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter

/**
 * Data class of each notice list adapter item
 */
data class NoticeListItemData(
    val id: String,
    val name: String,
    val comment: String,
    val url: String,
    val showStartedAt: String
) : NoticeListAdapterItem {
    /**
     * Not a constructor property, so it is left out of equals, hashCode and copy. Equality rests
     * on the five fields alone.
     */
    override val itemType: NoticeListAdapterItemType = NoticeListAdapterItemType.ITEM

    // No-arg constructor with empty values
    constructor() : this("", "", "", "", "")
}
