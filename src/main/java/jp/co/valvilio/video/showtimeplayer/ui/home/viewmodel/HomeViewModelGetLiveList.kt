/*
 * Fetches the live entries for one channel unit through homeUseCase, using the current
 * RatingTypeUtils rating type. Each returned element becomes a HomeLiveUnitItemData row, with null
 * name, thumbnail and link turned into empty strings. The rows are handed to updateHomeUnitItem
 * under the key "0x0000". Either outcome ends with liveUnitLoading posted false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItemModel
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLiveUnitItemData
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils

internal suspend fun HomeViewModel.requestLiveList(channelUnitItem: ChannelUnitItemModel) {
    when (val result = homeUseCase.getLiveList(RatingTypeUtils.ratingType, channelUnitItem)) {

        is TaskResult.Success -> {
            // A null result value or a null elementList both give an empty list, so the unit is
            // still updated instead of being skipped.
            val listItem: List<HomeLiveUnitItemData> = result.value?.elementList?.map {
                HomeLiveUnitItemData(
                    id = it.id,
                    parentId = it.parentId,
                    type = it.type,
                    title = it.name.orEmpty(),
                    thumbnailUrl = it.imageUrlThumb.orEmpty(),
                    linkUrl = it.linkUrl.orEmpty(),
                    isPlay = it.isPlay,
                    newLiveFlag = it.newLiveFlag
                )
            } ?: emptyList()

            updateHomeUnitItem("0x0000", listItem)
            liveUnitLoading.postValue(false)
        }

        is TaskResult.Failure -> {
            // Only a SystemMaintenance failure gets a visible response here; any other failure
            // just clears the unit with no dialog.
            if (result.value is SystemMaintenance) {
                showSystemMaintenance(false)
            }
            liveUnitLoading.postValue(false)
            // Pushing an empty list replaces rows shown by an earlier successful load.
            updateHomeUnitItem("0x0000", emptyList())
        }
    }
}
