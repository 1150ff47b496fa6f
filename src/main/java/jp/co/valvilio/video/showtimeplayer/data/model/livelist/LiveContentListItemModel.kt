/*
 * Converts a possibly null LiveContentListItem into a model without nullable fields. Each string
 * falls back to an empty string. The is_play and new_live_flag strings become Booleans through
 * parseBooleanString and fall back to false.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

data class LiveContentListItemModel(
      val parentId: String = "",
      val id: String = "",
      val name: String = "",
      val type: String = "",
      val ratingType: String = "",
      val supportedDevice: String = "",
      val deliveryStartedAt: String = "",
      val deliveryEndedAt: String = "",
      val isPlay: Boolean = false,
      val imageUrlMain: String = "",
      val displayOrder: String = "",
      val newLiveFlag: Boolean = false
) {
      companion object {
            /**
             * A null item gives a model with every field at its default, the same as
             * LiveContentListItemModel(); false is used for a flag when the item or the flag
             * string is null, or when parseBooleanString yields null.
             */
            fun mapFrom(item: LiveContentListItem?) = LiveContentListItemModel(
                  parentId = item?.parentId.orEmpty(),
                  id = item?.id.orEmpty(),
                  name = item?.name.orEmpty(),
                  type = item?.type.orEmpty(),
                  ratingType = item?.ratingType.orEmpty(),
                  supportedDevice = item?.supportedDevice.orEmpty(),
                  deliveryStartedAt = item?.deliveryStartedAt.orEmpty(),
                  deliveryEndedAt = item?.deliveryEndedAt.orEmpty(),
                  imageUrlMain = item?.imageUrlMain.orEmpty(),
                  displayOrder = item?.displayOrder.orEmpty(),
                  isPlay = item?.isPlay?.parseBooleanString() ?: false,
                  newLiveFlag = item?.newLiveFlag?.parseBooleanString() ?: false
            )
      }
}
