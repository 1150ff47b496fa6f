/*
 * Builds the live list model from a PLTodayLiveListResult, turning the string max count into an
 * Int and mapping the nested content list.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrDefault

data class PLTodayLiveListModel(
    val maxCount: Int = 0,
    val liveList: PLTodayLiveContentListModel = PLTodayLiveContentListModel()
) {
    companion object {
        fun mapFrom(liveListResult: PLTodayLiveListResult?): PLTodayLiveListModel {
            return PLTodayLiveListModel(
                maxCount = liveListResult?.maxCount?.parseIntOrDefault(0) ?: 0,
                liveList = PLTodayLiveContentListModel.mapFrom(liveListResult?.liveList)
            )
        }
    }
}
