/*
 * Fetches home-screen data (play history, live lists, channel units and purchase history) from
 * injected API services and turns each raw response into a TaskResult. Every method follows the
 * same path. It builds a request from its service, always passing the device type from RTVUtils,
 * and hands that request to fetch along with the expected response class. It then either casts the
 * success value and unwraps its result, or forwards the failure's ErrorResponse unchanged. Only
 * the purchase-history call also reads shared preferences, and the class holds no state beyond its
 * four services.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import androidx.annotation.VisibleForTesting

import java.io.IOException

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitResult
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LatestDeliveryLiveListResult
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LiveListResult
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.PLTodayLiveListResult
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist.GetLatestDeliveryLiveListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist.GetLiveListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist.GetLiveListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist.GetPLTodayLiveListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory.GetPurchaseLogHistoryApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory.GetPurchaseLogHistoryResponse
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PurchaseHistoryType
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

/**
 * Each service is used only by the methods that call it, and getLiveListApiService backs three
 * methods: the live list, today's list and the latest-delivery list.
 */
class HomeRepository(
    private val getChannelUnitApiService: GetChannelUnitApiService,
    private val getLiveListApiService: GetLiveListApiService,
    private val getPlayHistoryListApiService: GetPlayHistoryListApiService,
    private val getPurchaseLogHistoryApiService: GetPurchaseLogHistoryApiService
) : IRepository, IHomeRepository {

    override suspend fun getPlayHistory(): TaskResult<PlayHistoryResult, ErrorResponse> {

        // The request is built before fetch is called, so the lambda only hands back this
        // already-created object.
        val playHistoryListRequestService = getPlayHistoryListApiService.getPlayHistoryList(
            RTVUtils.getDeviceType()
        )

        // The cast depends on fetch producing an instance of the class passed alongside; any other
        // type on success would throw ClassCastException instead of becoming a Failure.
        return when (val response =
            fetch({ playHistoryListRequestService }, GetPlayHistoryListResponse::class.java)) {
            is Response.Success -> TaskResult.Success((response.value as GetPlayHistoryListResponse).result)
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }

    /**
     * The channelId is passed through to the service unchanged, with no blank or format check
     * here.
     */
    override suspend fun getLiveList(channelId: String): TaskResult<LiveListResult, ErrorResponse> {

        val liveListRequestService = getLiveListApiService.getLiveList(
            RTVUtils.getDeviceType(),
            channelId
        )

        return when (val response =
            fetch({ liveListRequestService }, GetLiveListResponse::class.java)) {
            is Response.Success -> TaskResult.Success((response.value as GetLiveListResponse).liveListResult)
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }

    override suspend fun getChannelUnits(
        contentId: String?,
        areaId: String?,
        genreId: String?,
        categoryId: String?
    ): TaskResult<ChannelUnitResult, ErrorResponse> {

        // All four filter IDs may be null and are forwarded as-is, while the viewer and browser
        // constants and a null team-live flag are fixed for every call.
        val liveListRequestService = getChannelUnitApiService.getChannelUnit(
            RTVUtils.getDeviceType(),
            VIEWER_APP,
            contentId,
            areaId,
            genreId,
            categoryId,
            BROWSER_APP_TYPE,
            teamLiveFlag = null
        )

        return when (val response =
            fetch({ liveListRequestService }, GetChannelUnitResponse::class.java)) {
            is Response.Success -> TaskResult.Success((response.value as GetChannelUnitResponse).result)
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }

    /**
     * Builds the item types, download type, device-support list and viewable flag, then sends them
     * positionally in the order the service signature expects.
     */
    override suspend fun getPurchaseLogHistory(
        userToken: String?,
        type: PurchaseHistoryType,
        startDate: String?,
        endDate: String?,
        downloadPermission: String?,
        purchaseViewable: String?
    ): TaskResult<PurchaseLogHistoryResult, ErrorResponse> {
        // Item Type: Pass All, Rental:[1,4], EST:[2], SVOD:[3]
        val itemTypes: List<String> = when (type) {
            // For example, RENTAL gives ["1", "4"]; any type not listed here, including one added
            // to the enum later, falls to the else branch and requests all four codes.
            PurchaseHistoryType.RENTAL -> listOf(ITEM_TYPE_VOD, ITEM_TYPE_LIVE)
            PurchaseHistoryType.EST -> listOf(ITEM_TYPE_EST)
            PurchaseHistoryType.SVOD -> listOf(ITEM_TYPE_SVOD)
            else -> listOf(ITEM_TYPE_VOD, ITEM_TYPE_EST, ITEM_TYPE_SVOD, ITEM_TYPE_LIVE)
        }

        // The download permission is only sent when EST items are requested
        val dlType = if (ITEM_TYPE_EST in itemTypes) {
            // This may be null when the caller gives no permission, and it is sent as null.
            downloadPermission
        } else {
            // For example, SVOD gives ["3"], which has no "2", so "0" is sent whatever
            // downloadPermission the caller passed.
            DL_PERMISSION_OFF
        }

        // A second preferences lookup appears further down for the viewable fallback.
        val appType = RTVUtils.getDeviceType()
        val pref = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)

        // When the stored Chromecast support value equals "4", only ["4"] is sent; otherwise the
        // list is [BROWSER_APP_TYPE, "4"], which is ["2", "4"].
        val dlAppSupport: List<String> =
            if (pref.purchaseSupportChromecast == "4") {
                listOf("4")
            } else {
                if (pref.purchaseViewable.parseBooleanString()) {
                    listOf(BROWSER_APP_TYPE, "4")
                } else {
                    listOf(BROWSER_APP_TYPE, "4")
                }
            }

        // Only null triggers the fallback to the stored preference; an empty string from the
        // caller is sent unchanged.
        val viewable: String = if (purchaseViewable == null) {
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).purchaseViewable
        } else {
            purchaseViewable
        }

        // Every argument is positional, so swapping startDate and endDate, or the sort constants,
        // would compile but send the wrong query.
        val purchaseLogHistoryRequestService =
            getPurchaseLogHistoryApiService.getPurchaseLogHistory(
                appType,
                userToken,
                itemTypes,
                dlAppSupport,
                startDate,
                endDate,
                PURCHASE_SORT_TYPE,
                PURCHASE_SORT_ORDER,
                viewable,
                dlType
            )

        return when (val response =
            fetch({ purchaseLogHistoryRequestService }, GetPurchaseLogHistoryResponse::class.java)) {
            is Response.Success -> TaskResult.Success((response.value as GetPurchaseLogHistoryResponse).purchaseLogHistoryResult)
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }

    /**
     * Built the same way as getLiveList, but through the PL-today endpoint and unwrapping
     * pLTodayLiveListResult.
     */
    override suspend fun getPLTodayLiveList(channelId: String): TaskResult<PLTodayLiveListResult, ErrorResponse> {

        val plTodayLiveListRequestService = getLiveListApiService.getPLTodayLiveList(
            RTVUtils.getDeviceType(),
            channelId
        )

        return when (val response =
            fetch({ plTodayLiveListRequestService }, GetPLTodayLiveListResponse::class.java)) {
            is Response.Success -> TaskResult.Success((response.value as GetPLTodayLiveListResponse).pLTodayLiveListResult)
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }

    /**
     * Sends the channel with a fixed "1" as the third argument and no genre filter.
     */
    override suspend fun getLatestDeliveryLiveList(channelId: String): TaskResult<LatestDeliveryLiveListResult, ErrorResponse> {

        val latestDeliveryLiveListRequestService = getLiveListApiService.getLatestDeliveryLiveList(
            RTVUtils.getDeviceType(),
            channelId,
            "1",
            genreId = null
        )

        return when (val response = fetch(
            { latestDeliveryLiveListRequestService },
            GetLatestDeliveryLiveListResponse::class.java
        )) {
            is Response.Success -> TaskResult.Success((response.value as GetLatestDeliveryLiveListResponse).latestDeliveryLiveListResult)
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }

    /**
     * On success this returns the index as a string and discards the response body, so callers can
     * tell which of several requests completed.
     */
    @VisibleForTesting
    @Throws(IOException::class)
    suspend fun getLatestDeliveryLiveListTest(
        channelId: String?, index: Int
    ): TaskResult<String, ErrorResponse> {

        // The channelId parameter is not used here; the request always goes out with a null
        // channel and the same fixed arguments as getLatestDeliveryLiveList.
        val latestDeliveryLiveListRequestService = getLiveListApiService.getLatestDeliveryLiveList(
            RTVUtils.getDeviceType(),
            null,
            "1",
            genreId = null
        )

        return when (val response = fetch(
            { latestDeliveryLiveListRequestService },
            GetLatestDeliveryLiveListResponse::class.java
        )) {
            is Response.Success -> TaskResult.Success(
                index.toString()
            )
            is Response.Failure -> TaskResult.Failure(response.error)
        }
    }

    /**
     * All values are strings because they are passed straight into the request parameters.
     */
    companion object {
        private const val BROWSER_APP_TYPE = "2"
        private const val DL_PERMISSION_OFF = "0"
        private const val VIEWER_APP = "1"
        private const val PURCHASE_SORT_ORDER = "1"
        private const val PURCHASE_SORT_TYPE = "2"

        /**
         * These four codes are the only values placed in itemTypes by getPurchaseLogHistory.
         */
        private const val ITEM_TYPE_VOD = "1"
        private const val ITEM_TYPE_EST = "2"
        private const val ITEM_TYPE_SVOD = "3"
        private const val ITEM_TYPE_LIVE = "4"

    }
}
