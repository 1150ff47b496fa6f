/*
 * Converts a nullable ChildContentItemVideoInfoEntity into an immutable model holding one
 * ChildContentVideoInfoModel per video; a null entity converts to null.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildContentItemVideoInfoEntity
import jp.co.valvilio.video.showtimeplayer.util.extension.intToBoolean
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

data class ChildContentItemVideoInfoModel(
    val isPurchased: Boolean = false,
    val countVideoInfo: Int = 0,
    val videoInfoList: List<ChildContentVideoInfoModel> = emptyList(),
    val isPurchasedEst: String = "",
    val isMemberFree: Boolean = false
) {
    companion object {
        fun fromEntity(entity: ChildContentItemVideoInfoEntity?): ChildContentItemVideoInfoModel? {
            // The return inside apply leaves fromEntity directly, so the final return null runs
            // only for a null entity.
            entity?.apply {
                return ChildContentItemVideoInfoModel(
                    isPurchased.intToBoolean(),
                    countVideoInfo,
                    videoInfoList.map {
                        // Each null element becomes null here and is replaced by a default
                        // ChildContentVideoInfoModel in the next map, so the list keeps its
                        // length: [a, null] gives [model of a, ChildContentVideoInfoModel()].
                        it?.let {
                            // Only isTrailer is converted; the other purchase and peep flags are
                            // copied as they are.
                            ChildContentVideoInfoModel(it.contentId,
                                it.itemId,
                                it.resolution,
                                it.hash,
                                it.attribute,
                                it.attributeName,
                                it.type,
                                it.isTrailer.parseBooleanString(),
                                it.isPurchased,
                                it.isMemberFree,
                                it.isPeep)
                        }
                    }.map { it ?: ChildContentVideoInfoModel() },
                    isPurchasedEst,
                    isMemberFree
                )
            }
            return null
        }
    }
}
