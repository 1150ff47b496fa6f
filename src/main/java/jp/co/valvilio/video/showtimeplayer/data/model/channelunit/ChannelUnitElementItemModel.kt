/*
 * Holds one channel unit element item as a data class, built from a ChannelUnitElementItem through
 * the companion's mapFrom. Most fields are copied across unchanged. newLiveFlag is converted from
 * the source value, and the fields mapFrom does not set keep their empty, zero or false defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.channelunit

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

/**
 * isPlay is the only var, so it is the one field that can change after construction. isFree,
 * isMemberFree and isPay are Int flags, not Booleans.
 */
data class ChannelUnitElementItemModel(
    val id: String = "",
    val imageUrlThumb: String? = "",
    val linkUrl: String? = "",
    val name: String? = "",
    val pointAve: String = "",
    val type: String = "",
    val imageUrlMain: String = "",
    val imageUrlJacketHL: String = "",
    val progress: String = "",
    val labelClass: String? = "",
    val labelName: String? = "",
    val isFree: Int = 0,
    val isMemberFree: Int = 0,
    val isPay: Int = 0,
    val price: String = "",
    val originalMinPrice: String = "",
    val parentId: String = "",
    val newLiveFlag: Boolean = false,
    var isPlay: Boolean = false,
    val deliveryStatusLabel: String = "",
    val deliveryStatus: String = "",
    val salesStatusLabel: String = "",
    val salesStatus: String = "",
    val isVod: Boolean = false,
) {
    companion object {
        fun mapFrom(channelUnitElementItem: ChannelUnitElementItem): ChannelUnitElementItemModel {
            // deliveryStatusLabel, deliveryStatus, salesStatusLabel, salesStatus, isVod and isPlay
            // are not passed here, so they keep their defaults. newLiveFlag is false when the
            // source value is null or when parseBooleanString gives null.
            return ChannelUnitElementItemModel(
                id = channelUnitElementItem.id,
                imageUrlThumb = channelUnitElementItem.imageUrlThumb,
                linkUrl = channelUnitElementItem.linkUrl,
                name = channelUnitElementItem.name,
                pointAve = channelUnitElementItem.pointAve,
                type = channelUnitElementItem.type,
                imageUrlMain = channelUnitElementItem.imageUrlMain,
                imageUrlJacketHL = channelUnitElementItem.imageUrlJacketHL,
                progress = channelUnitElementItem.progress,
                labelClass = channelUnitElementItem.labelClass,
                labelName = channelUnitElementItem.labelName,
                isFree = channelUnitElementItem.isFree,
                isMemberFree = channelUnitElementItem.isMemberFree,
                isPay = channelUnitElementItem.isPay,
                price = channelUnitElementItem.price,
                originalMinPrice = channelUnitElementItem.originalMinPrice,
                parentId = channelUnitElementItem.parentId,
                newLiveFlag = channelUnitElementItem.newLiveFlag?.parseBooleanString() ?: false,
            )
        }
    }
}
