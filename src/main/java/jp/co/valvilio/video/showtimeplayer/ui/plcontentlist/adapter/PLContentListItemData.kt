/*
 * Holds one content-list row as plain values and derives two label flags from the private label
 * class and name, so a live label and a content-type label are never both shown.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

import jp.co.valvilio.video.showtimeplayer.data.enums.SPPackLabelType

data class PLContentListItemData(
    val id: String,
    val title: String,
    val thumbnailUrl: String,
    private val labelClass: String,
    val labelName: String,
    val isFree: Boolean,
    val isMemberFree: Boolean,
    val isPay: Boolean,
    val freeText: String,
    val lengthText: String,
    private val downloadable: Boolean,
    val playable: Boolean
) : PLContentListAdapterItem {
    override val itemType = PLContentListAdapterItemType.ITEM
    val canShowLiveLabel = labelClass == SPPackLabelType.LIVE.className
    val canShowContentTypeLabel = labelName.isNotEmpty() && (labelClass != SPPackLabelType.LIVE.className)
    /**
     * Empty row with every text blank and every flag false.
     */
    constructor() : this("", "", "", "", "", false, false, false, "", "", false, false)
}
