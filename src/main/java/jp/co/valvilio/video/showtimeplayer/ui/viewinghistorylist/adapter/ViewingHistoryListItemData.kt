/*
 * One viewing history row; diffed by id, with content compared on constructor fields.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter

data class ViewingHistoryListItemData(
    val id: String,
    private val type: String,
    val thumbnailUrl: String,
    val title: String,
    val progress: Int,
    val newLiveFlag: Boolean
) : ViewingHistoryListAdapterItem {
    override val itemType = ViewingHistoryListAdapterItemType.ITEM
    /**
     * Declared outside the constructor, so equals and diffing ignore it.
     */
    var previousIndex: Int = -1

    constructor() : this("", "", "", "", 0, false)
}
