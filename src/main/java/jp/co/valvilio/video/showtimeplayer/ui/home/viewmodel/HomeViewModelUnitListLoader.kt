/*
 * Fetches the top-page unit list, adds it to channelUnitItemList, then builds the home data list.
 * System maintenance stops the build and shows the maintenance screen instead.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageAttribute
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageType
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils

internal suspend fun HomeViewModel.requestUnitList(isRefresh: Boolean) {
    val result = homeUseCase.getUnitList(
        RatingTypeUtils.ratingType,
        "",
        UnitPageType.TOP.unitPageTypeCode,
        UnitPageAttribute.ALL.unitPageAttributeCode
    )
    when (result) {
        is TaskResult.Success -> {
            // Appends to the list rather than replacing it, so whatever channelUnitItemList
            // already held stays in front.
            channelUnitItemList.addAll(result.value)
            buildDataList(isRefresh)
        }

        is TaskResult.Failure -> {
            when (result.value) {
                is SystemMaintenance -> {
                    showSystemMaintenance()
                }

                else -> {
                    // Any other failure still builds the list, using only what channelUnitItemList
                    // already contains.
                    buildDataList(isRefresh)
                }
            }

        }
    }
}
