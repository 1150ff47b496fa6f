/*
 * Holds display data for one unit row of the unit list and derives from it whether the
 * content-type label and the label area are shown, always reporting itself to the adapter as an
 * ITEM entry.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

import jp.co.valvilio.video.showtimeplayer.data.enums.SPPackLabelType

/**
 * Data for a single unit item in the unit list.
 */
data class PLViewUnitListItemData(
    val id: String = "",
    var thumbnailUrl: String = "",
    val title: String = "",
    val tagId: String = "",
    val labelClass: String = "",
    val isPay: Boolean = false,
    val isFree: Boolean = false,
    val isMemberFree: Boolean = false,
    val freeText: String = "",
    val contentTypeText: String = "",
    val contentTypeTextColor: Int = 0,
    var isPlay: Boolean = false,
    var canShowPlayButton: Boolean = false,
) : PLViewUnitListAdapterItem {

    override val itemType: PLViewUnitListAdapterItemType = PLViewUnitListAdapterItemType.ITEM

    // The content type label is hidden for live items
    val canShowContentTypeLabel: Boolean =
        contentTypeText.isNotEmpty() && labelClass != SPPackLabelType.LIVE.className

    /**
     * Fixed at construction from vals: an empty contentTypeText with freeText "Free" still gives
     * true.
     */
    val canShowLabelLayout: Boolean = canShowContentTypeLabel || freeText.isNotEmpty()
}
