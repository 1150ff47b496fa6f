/*
 * Holds one live-content list entry with no null fields and builds it from a nullable source item.
 * mapFrom reads each field of the source. String fields are copied as they are, or become an empty
 * string when null. Flag fields go through parseBooleanString and become false when the chain
 * gives null. The constructor defaults match these fallbacks.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

/**
 * Times, statuses and displayOrder stay as raw strings and are not parsed or checked here. As a
 * data class, two entries with the same field values are equal.
 */
data class LatestDeliveryLiveContentListItemModel(
    val isRepeat: Boolean = false,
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
    val displayOrder: String = "",
    val displayText: String = "",
    val newLiveFlag: Boolean = false,
    val isPlay: Boolean = false,
    val isDelivery: Boolean = false,
    val isBeforeDelivery: Boolean = false,
    val isSell: Boolean = false,
    val isMemberFree: Boolean = false,
    val isFree: Boolean = false,
    val isVod: Boolean = false,
    val vodDeliveryStartedAt: String = "",
    val vodDeliveryEndedAt: String = "",
) {
    companion object {
        /**
         * A null item short-circuits every safe call, so mapFrom(null) equals
         * LatestDeliveryLiveContentListItemModel() with all defaults. A present item with a null
         * isFree, for example, still gives isFree = false. Non-null strings, empty ones included,
         * pass through without trimming. Adding a property means adding it both to the constructor
         * and to this mapping, or it keeps its default.
         */
        fun mapFrom(item: LatestDeliveryLiveContentListItem?) =
            LatestDeliveryLiveContentListItemModel(
                isRepeat = item?.isRepeat?.parseBooleanString() ?: false,
                parentId = item?.parentId ?: "",
                id = item?.id ?: "",
                name = item?.name ?: "",
                type = item?.type ?: "",
                imageUrlMain = item?.imageUrlMain ?: "",
                supportedDevice = item?.supportedDevice ?: "",
                ratingType = item?.ratingType ?: "",
                deliveryStartedAt = item?.deliveryStartedAt ?: "",
                deliveryEndedAt = item?.deliveryEndedAt ?: "",
                deliveryStatusLabel = item?.deliveryStatusLabel ?: "",
                deliveryStatus = item?.deliveryStatus ?: "",
                salesStatusLabel = item?.salesStatusLabel ?: "",
                salesStatus = item?.salesStatus ?: "",
                displayOrder = item?.displayOrder ?: "",
                displayText = item?.displayText ?: "",
                newLiveFlag = item?.newLiveFlag?.parseBooleanString() ?: false,
                isPlay = item?.isPlay?.parseBooleanString() ?: false,
                isDelivery = item?.isDelivery?.parseBooleanString() ?: false,
                isBeforeDelivery = item?.isBeforeDelivery?.parseBooleanString() ?: false,
                isSell = item?.isSell?.parseBooleanString() ?: false,
                isMemberFree = item?.isMemberFree?.parseBooleanString() ?: false,
                isFree = item?.isFree?.parseBooleanString() ?: false,
                isVod = item?.isVod?.parseBooleanString() ?: false,
                vodDeliveryStartedAt = item?.vodDeliveryStartedAt ?: "",
                vodDeliveryEndedAt = item?.vodDeliveryEndedAt ?: "",
            )
    }
}
