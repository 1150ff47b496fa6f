/*
 * Fetches the latest delivery live list for one channel unit and converts each element into a
 * display item with a delivering flag, a free flag and a sales label. On success the items go to
 * updateHomeUnitItem under the key "0x0002", or an empty list when the response value is null; on
 * failure that unit is emptied. A maintenance failure shows the maintenance screen, and an
 * authorization error code shows an authentication error dialog. latestDeliveryLiveUnitLoading is
 * posted false in both branches.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.LatestDeliveryLivelistApiResponseCode
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItemModel
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeLatestDeliveryLiveUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PLLatestDeliveryLiveDeliveryStatus
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PLLatestDeliveryLiveSalesStatus
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

/**
 * 最新配信ライブ一覧を取得し、ホーム画面のユニットに反映する。
 */
internal suspend fun HomeViewModel.loadLatestDeliveryLiveList(channelUnitItem: ChannelUnitItemModel) {
    val result = homeUseCase.getLatestDeliveryLiveList(
        ratingType = RatingTypeUtils.ratingType,
        channelUnitItem = channelUnitItem
    )
    if (result is TaskResult.Success) {
        val result = result.value
        // A null response value falls back to emptyList(), so the unit is still updated and any
        // old items are cleared.
        val list = result?.let {
            val list = arrayListOf<HomeLatestDeliveryLiveUnitItemData>()
            // Each element appends exactly one item to list, keeping response order.
            it.elementList.map { element ->
                val status = try {
                    // first throws NoSuchElementException when no status matches
                    // element.deliveryStatus; the catch turns that, or any other exception, into
                    // NONE.
                    PLLatestDeliveryLiveDeliveryStatus.values()
                        .first { status -> status.status == element.deliveryStatus }
                } catch (e: Exception) {
                    PLLatestDeliveryLiveDeliveryStatus.NONE
                }
                // Only DELIVERY_NOW counts as delivering; NONE and every other status give false.
                val isDeliveryNow =
                    status == PLLatestDeliveryLiveDeliveryStatus.DELIVERY_NOW
                val saleStatus =
                    PLLatestDeliveryLiveSalesStatus.fromStatus(element.salesStatus)
                // FREE and MEMBER_FREE both set isFree, so this flag does not tell them apart; the
                // label below does.
                val isFreeOrMemberFree =
                    saleStatus == PLLatestDeliveryLiveSalesStatus.FREE || saleStatus == PLLatestDeliveryLiveSalesStatus.MEMBER_FREE
                // 無料・メンバー無料ラベル表示
                // それ以外の場合はラベルOFF（空の文字列）にする
                val saleStatusLabel = when (PLLatestDeliveryLiveSalesStatus.fromStatus(
                    element.salesStatus
                )) {
                    // Each of the two free statuses maps to its own string resource through
                    // StringUtils.
                    PLLatestDeliveryLiveSalesStatus.FREE -> {
                        StringUtils.getFormattedString(R.string.home_live_unit_content_free)
                    }

                    PLLatestDeliveryLiveSalesStatus.MEMBER_FREE -> {
                        StringUtils.getFormattedString(R.string.home_live_unit_content_member_free)
                    }

                    else -> {
                        ""
                    }
                }
                // A nullable name, thumbnail or link falls back to an empty string; the other
                // fields are passed through from the element unchanged.
                list.add(
                    HomeLatestDeliveryLiveUnitItemData(
                        id = element.id,
                        parentId = element.parentId,
                        type = element.type,
                        title = element.name ?: "",
                        thumbnailUrl = element.imageUrlThumb ?: "",
                        linkUrl = element.linkUrl ?: "",
                        isPlay = element.isPlay,
                        isDelivery = isDeliveryNow,
                        deliveryStatusLabel = element.deliveryStatusLabel,
                        isFree = isFreeOrMemberFree,
                        salesStatusLabel = saleStatusLabel,
                        newLiveFlag = element.newLiveFlag,
                        isVod = element.isVod
                    )
                )
            }
            list
        } ?: emptyList()

        updateHomeUnitItem("0x0002", list)
        latestDeliveryLiveUnitLoading.postValue(false)

    } else if (result is TaskResult.Failure) {
        if (result.value is SystemMaintenance) {
            // false is passed here, whereas the free-content loader calls showSystemMaintenance
            // with no argument.
            showSystemMaintenance(false)
        } else {
            // エラーコードの確認
            val unitElementResponseCode = extractErrorCode(result.value as TaskError)

            // Only the authorization code triggers a dialog; any other error code shows nothing
            // beyond the emptied unit.
            if (unitElementResponseCode == LatestDeliveryLivelistApiResponseCode.ERROR_AUTHORIZATION.code) {
                showErrorDialog(AuthenticationError())
            }
        }

        latestDeliveryLiveUnitLoading.postValue(false)

        // On failure the loading flag is posted before the unit is emptied, the reverse of the
        // order in the success branch.
        updateHomeUnitItem("0x0002", emptyList())

    }
}
