/*
 * Loads the viewing-history entries for a channel unit and maps each one to a
 * HomeViewingHistoryUnitItemData row for the "0x0004" unit. Unlike the live requests, this call
 * passes no rating type. Failures show the maintenance screen or, for the ERROR_AUTHENTICATION
 * code, an authentication dialog. Each path ends with viewingHistoryUnitLoading posted false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.enums.PlayHistoryApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItemModel
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeViewingHistoryUnitItemData

internal suspend fun HomeViewModel.getPlayHistoryList(channelUnitItem: ChannelUnitItemModel) {
    when (val result = homeUseCase.getPlayHistoryList(channelUnitItem)) {

        is TaskResult.Success -> {
            // Null name, thumbnail and link become empty strings, and progress is converted with
            // toInt() for the row. A missing value or elementList yields an empty list.
            val listItem: List<HomeViewingHistoryUnitItemData> = result.value?.elementList?.map {
                HomeViewingHistoryUnitItemData(
                    id = it.id,
                    title = it.name.orEmpty(),
                    thumbnailUrl = it.imageUrlThumb.orEmpty(),
                    linkUrl = it.linkUrl.orEmpty(),
                    type = it.type,
                    progress = it.progress.toInt(),
                    newLiveFlag = it.newLiveFlag
                )
            } ?: emptyList()

            updateHomeUnitItem("0x0004", listItem)
            viewingHistoryUnitLoading.postValue(false)
        }

        is TaskResult.Failure -> {
            if (result.value is SystemMaintenance) {
                showSystemMaintenance(false)
            } else {
                // check error code
                val errorCode = extractErrorCode(result.value)
                // Only ERROR_AUTHENTICATION triggers a dialog. Other codes fall through silently.
                when (errorCode) {
                    PlayHistoryApiErrorCode.ERROR_AUTHENTICATION.code -> {
                        showErrorDialog(AuthenticationError())
                    }
                }
            }

            viewingHistoryUnitLoading.postValue(false)
            // The unit is emptied after a failure, so stale history rows are not kept.
            updateHomeUnitItem("0x0004", emptyList())
        }
    }
}
