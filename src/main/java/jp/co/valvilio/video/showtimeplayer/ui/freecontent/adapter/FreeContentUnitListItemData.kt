/*
 * One card of a unit; the getters alias the constructor fields for the layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitElementItemModel

/**
 * One item of a free-content unit; [type] is the unit's type, and jacket units show the portrait
 * image.
 */
data class FreeContentUnitListItemData(
    val id: String = "",
    val imgUrl: String = "",
    val type: String = "",
    val data: ChannelUnitElementItemModel? = null,
    val isJacketTemplateType: Boolean = false
) {
    val item: ChannelUnitElementItemModel? get() = data
    val unitType: String get() = type
    val imageUrl: String get() = imgUrl
    /**
     * Gives empty text when data is null or its name is null.
     */
    val label: String get() = data?.name.orEmpty()

    /**
     * Mirrors isJacketTemplateType; nothing else decides this.
     */
    fun hasPortraitImage(): Boolean = isJacketTemplateType
}
