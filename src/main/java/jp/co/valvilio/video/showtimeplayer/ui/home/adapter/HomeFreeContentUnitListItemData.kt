/*
 * Model for one card, fixed as ITEM in the strip. Its equality covers every constructor field,
 * including the mutable thumbnailUrl, and that equality is the contents check used by the inner
 * adapter's diff.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitElementItemModel

data class HomeFreeContentUnitListItemData(
    val id: String = "",
    var thumbnailUrl: String = "",
    val title: String = "",
    val unitType: String = "",
    val itemData: ChannelUnitElementItemModel? = null,
    val isJacketUnit: Boolean = false
) : HomeFreeContentUnitListAdapterItem, HomeUnitAdapterItem {

    override val viewType: HomeFreeContentUnitListAdapterItemType = HomeFreeContentUnitListAdapterItemType.ITEM

    /**
     * The same object can also sit in lists typed as HomeUnitAdapterItem, where it reports
     * FREE_CONTENT_UNIT_ITEM.
     */
    override val itemType: HomeUnitAdapterItemType = HomeUnitAdapterItemType.FREE_CONTENT_UNIT_ITEM
}
