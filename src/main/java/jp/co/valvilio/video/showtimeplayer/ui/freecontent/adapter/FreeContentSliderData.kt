/*
 * Slider row of the free-content screen, holding the element items for its pages. As a data class,
 * two sliders with equal item lists compare equal.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitElementItemModel

/**
 * The slider row of the free-content screen: one page per item.
 */
data class FreeContentSliderData(
    val items: List<ChannelUnitElementItemModel> = emptyList()
) : FreeContentAdapterItem {
    override val itemType: FreeContentAdapterItemType = FreeContentAdapterItemType.SLIDER_ITEM
}
