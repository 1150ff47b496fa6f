/*
 * Fetches today's live entries for one channel unit with the current rating type and maps each
 * element to a HomePLTodayLiveUnitItemData row. Besides copying the plain fields, it turns the raw
 * delivery and sales status values into flags and a display label through the
 * PLTodayLiveDeliveryStatus and PLTodayLiveSalesStatus enums. The rows go to updateHomeUnitItem
 * under "0x0001". On failure, a maintenance error shows the maintenance screen, and an
 * authorization error code shows an authentication dialog. Both paths end with
 * plTodayLiveUnitLoading posted false and, on failure, an emptied unit.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.PLTodayLivelistApiResponseCode
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItemModel
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePLTodayLiveUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PLTodayLiveDeliveryStatus
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PLTodayLiveSalesStatus
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

internal suspend fun HomeViewModel.requestPLTodayLiveList(channelUnitItem: ChannelUnitItemModel) {
    when (val result = homeUseCase.getPLTodayLiveList(RatingTypeUtils.ratingType, channelUnitItem)) {

        is TaskResult.Success -> {
            val listItem: List<HomePLTodayLiveUnitItemData> =
                result.value?.elementList?.map {
                    // isDelivery searches the enum values for one whose status equals
                    // deliveryStatus. A status with no match gives false, and so does any match
                    // other than DELIVERY_NOW. isFree is true only when fromStatus maps
                    // salesStatus to FREE or MEMBER_FREE, so any other sales state shows as not
                    // free.
                    HomePLTodayLiveUnitItemData(
                        id = it.id,
                        parentId = it.parentId,
                        type = it.type,
                        title = it.name.orEmpty(),
                        thumbnailUrl = it.imageUrlThumb.orEmpty(),
                        linkUrl = it.linkUrl.orEmpty(),
                        isPlay = it.isPlay,
                        isDelivery = PLTodayLiveDeliveryStatus.values()
                            .find { status -> status.status == it.deliveryStatus }
                            ?.let { status -> status == PLTodayLiveDeliveryStatus.DELIVERY_NOW }
                            ?: false,
                        deliveryStatusLabel = it.deliveryStatusLabel,
                        isFree = PLTodayLiveSalesStatus
                            .fromStatus(it.salesStatus)
                            .let { status ->
                                status == PLTodayLiveSalesStatus.FREE ||
                                    status == PLTodayLiveSalesStatus.MEMBER_FREE
                            },
                        salesStatusLabel = PLTodayLiveSalesStatus
                            .fromStatus(it.salesStatus)
                            .let { status ->
                                when (status) {
                                    // The label follows the same two free states as isFree, each
                                    // with its own string resource. Every other sales status gets
                                    // an empty label.
                                    PLTodayLiveSalesStatus.FREE -> {
                                        StringUtils.getFormattedString(R.string.home_live_unit_content_free)
                                    }

                                    PLTodayLiveSalesStatus.MEMBER_FREE -> {
                                        StringUtils.getFormattedString(R.string.home_live_unit_content_member_free)
                                    }

                                    else -> {
                                        ""
                                    }
                                }
                            },
                        newLiveFlag = it.newLiveFlag
                    )
                } ?: emptyList()

            // Null value or elementList reaches here as an empty list, so the unit is emptied
            // rather than left stale.
            updateHomeUnitItem("0x0001", listItem)
            plTodayLiveUnitLoading.postValue(false)
        }

        is TaskResult.Failure -> {
            // Maintenance is checked before the error code, so a maintenance failure never also
            // raises the authentication dialog.
            if (result.value is SystemMaintenance) {
                showSystemMaintenance(false)
            } else {
                // check error code
                val errorCode = extractErrorCode(result.value)
                // The extracted code is compared only with ERROR_AUTHORIZATION. Any other code
                // shows nothing and just clears the unit below.
                when (errorCode) {
                    PLTodayLivelistApiResponseCode.ERROR_AUTHORIZATION.code -> {
                        showErrorDialog(AuthenticationError())
                    }
                }
            }
            plTodayLiveUnitLoading.postValue(false)
            // The empty list replaces earlier rows, so a failed refresh leaves the unit blank.
            updateHomeUnitItem("0x0001", emptyList())
        }
    }
}
