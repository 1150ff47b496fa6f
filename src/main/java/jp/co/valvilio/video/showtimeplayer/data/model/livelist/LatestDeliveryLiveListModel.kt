/*
 * Builds the latest-delivery list model from a nullable parsed result, turning the string max
 * count into an integer and delegating the nested list conversion.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

data class LatestDeliveryLiveListModel(
    val maxCount: Int = 0,
    val liveList: LatestDeliveryLiveContentListModel = LatestDeliveryLiveContentListModel()
) {
    companion object {
        fun mapFrom(result: LatestDeliveryLiveListResult?): LatestDeliveryLiveListModel {
            // A null result or a null max count gives 0 here.
            return LatestDeliveryLiveListModel(
                result?.maxCount?.parseIntOrDefault(0) ?: 0,
                LatestDeliveryLiveContentListModel.mapFrom(result?.liveList)
            )
        }
    }

}
