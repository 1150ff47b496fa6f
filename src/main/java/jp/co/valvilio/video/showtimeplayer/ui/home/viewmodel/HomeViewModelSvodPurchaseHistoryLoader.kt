/*
 * Loads the SVOD purchase history and turns each entry into an SVOD unit item. On success the
 * items go on to getExtraServiceList. On failure, system maintenance and the two authentication
 * error codes stop loading: they show their screen, switch the loading flag off and empty the
 * unit. Any other failure still continues with an empty list.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.enums.PurchaseLogHistoryApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeSvodUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PurchaseHistoryType
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

internal suspend fun HomeViewModel.loadSvodPurchaseHistory() {
    when (val result = homeUseCase.getPurchaseHistoryList(
        RatingTypeUtils.ratingType,
        PurchaseHistoryType.SVOD,
        "30",
        "0",
        "",
        "1"
    )) {
        is TaskResult.Success -> {
            // A missing parentId becomes an empty string, and a null newLiveFlag counts as false.
            val data = result.value.purchaseLogList.map {
                HomeSvodUnitItemData(
                    it.content.id,
                    it.content.parentId ?: "",
                    it.content.type,
                    it.content.imageUrlThumb,
                    it.content.newLiveFlag?.parseBooleanString() ?: false
                )
            }
            getExtraServiceList(data)
        }

        is TaskResult.Failure -> {
            // Stays true for every failure that is neither maintenance nor one of the two listed
            // authentication codes.
            var isRetry = true
            when (result.value) {
                is SystemMaintenance -> {
                    isRetry = false
                    showSystemMaintenance(false)
                }

                else -> {
                    val errorCode = extractErrorCode(result.value)
                    if (errorCode == PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code ||
                        errorCode == PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code
                    ) {
                        isRetry = false
                        showAuthenticationError()
                    }
                }
            }
            // A retry goes on through getExtraServiceList with no items. The stop path instead
            // turns the loading flag off and updates unit "0x0005" with an empty list.
            if (isRetry) {
                getExtraServiceList(listOf())
            } else {
                svodUnitLoading.postValue(false)
                updateHomeUnitItem("0x0005", listOf())
            }
        }
    }
}
