/*
 * Converts a child content item's video-info entity into a UI model: the count is copied, each
 * entry becomes a ContentChildVideoInfoModel, and the integer purchased flag becomes a Boolean.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildContentItemVideoInfoEntity
import jp.co.valvilio.video.showtimeplayer.util.extension.intToBoolean

data class ContentChildItemVideoInfoModel(
    var countVideoInfo: Int = 0,
    var videoInfoList: List<ContentChildVideoInfoModel> = listOf(),
    val isPurchased: Boolean = false
) {
    companion object {
        fun fromEntity(model: ChildContentItemVideoInfoEntity): ContentChildItemVideoInfoModel {
            // The count is taken from the entity, not from videoInfoList's size, so the two values
            // can differ.
            val countVideoInfo = model.countVideoInfo
            // Fields are copied one for one, in the entity's order; only attribute gets a
            // fallback, NORMAL's ordinal, when the entity value is null.
            val videoInfoList = model.videoInfoList.map { videoInfoEntity ->
                val childVideoInfoModel = videoInfoEntity
                ContentChildVideoInfoModel(
                    contentId = childVideoInfoModel.contentId,
                    itemId = childVideoInfoModel.itemId,
                    resolution = childVideoInfoModel.resolution,
                    hash = childVideoInfoModel.hash,
                    attribute = childVideoInfoModel.attribute
                        ?: VideoAttribute.NORMAL.ordinal,
                    attributeName = childVideoInfoModel.attributeName,
                    type = childVideoInfoModel.type,
                    isTrailer = childVideoInfoModel.isTrailer,
                    isPurchased = childVideoInfoModel.isPurchased,
                    isMemberFree = childVideoInfoModel.isMemberFree,
                    isPeep = childVideoInfoModel.isPeep
                )
            }
            // The entity keeps purchase state as an Int while this model keeps a Boolean.
            val isPurchased = model.isPurchased.intToBoolean()
            return ContentChildItemVideoInfoModel(countVideoInfo, videoInfoList, isPurchased)
        }
    }
}
