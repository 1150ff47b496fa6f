/*
 * Holds a fully non-null form of a live list item and builds it from the parsed JSON item. The
 * five flag strings become Booleans, and any missing value becomes an empty string or false.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

/**
 * Every parameter has a default, so a no-argument instance has the same field values that
 * mapFrom(null) produces.
 */
class PLTodayLiveContentListItemModel(
    val parentId: String = "",
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val imageUrlMain: String = "",
    val supportedDevice: String = "",
    val ratingType: String = "",
    val deliveryStartedAt: String = "",
    val deliveryEndedAt: String = "",
    val deliveryStatusLabel: String = "",
    val deliveryStatus: String = "",
    val salesStatusLabel: String = "",
    val salesStatus: String = "",
    val newLiveFlag: Boolean = false,
    val isPlay: Boolean = false,
    val isDelivery: Boolean = false,
    val isMemberFree: Boolean = false,
    val isFree: Boolean = false
) {
    companion object {
        /**
         * Accepts a null bean, in which case every field takes its fallback. Each flag string goes
         * through parseBooleanString, and false is used when the bean is null or that conversion
         * yields null.
         */
        fun mapFrom(bean: PLTodayLiveContentListItem?) = PLTodayLiveContentListItemModel(
            parentId = bean?.parentId ?: "",
            id = bean?.id ?: "",
            name = bean?.name ?: "",
            type = bean?.type ?: "",
            imageUrlMain = bean?.imageUrlMain ?: "",
            supportedDevice = bean?.supportedDevice ?: "",
            ratingType = bean?.ratingType ?: "",
            deliveryStartedAt = bean?.deliveryStartedAt ?: "",
            deliveryEndedAt = bean?.deliveryEndedAt ?: "",
            deliveryStatusLabel = bean?.deliveryStatusLabel ?: "",
            deliveryStatus = bean?.deliveryStatus ?: "",
            salesStatusLabel = bean?.salesStatusLabel ?: "",
            salesStatus = bean?.salesStatus ?: "",
            newLiveFlag = bean?.newLiveFlag?.parseBooleanString() ?: false,
            isPlay = bean?.isPlay?.parseBooleanString() ?: false,
            isDelivery = bean?.isDelivery?.parseBooleanString() ?: false,
            isMemberFree = bean?.isMemberFree?.parseBooleanString() ?: false,
            isFree = bean?.isFree?.parseBooleanString() ?: false,
        )
    }
}
