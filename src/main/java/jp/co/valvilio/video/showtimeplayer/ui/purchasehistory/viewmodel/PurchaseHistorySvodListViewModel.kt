/*
 * Loads the subscription purchase history in pages of PAGE_COUNT rows and publishes it as adapter
 * items for a list screen. loadFirstPage resets the paging state, checks connectivity and stored
 * credentials, and fetches the first page; getExtraServiceList then merges extra-service packs
 * from MyPageUseCase into it before anything is posted. loadMore appends later pages from
 * nextOffset and keeps a trailing load-more marker while rows remain. _dataList is the one backing
 * list every path rebuilds and posts through dataList, while isLoading, canLoadMore and nextOffset
 * hold the paging state that cancelLoading clears. Errors become HomeOneTimeEvent.Error on the
 * event stream, and row clicks choose which navigation event to post.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.MyPageInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.enums.PurchaseLogHistoryApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.mypage.AllianceOptionInfo
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PurchaseHistoryType
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.PurchaseHistoryLoadMoreError
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryLoadMoreData
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistorySvodListItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.isUnextPackContent
import jp.co.valvilio.video.showtimeplayer.util.extension.isWebContentId
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

/**
 * Holds the paging state for one purchase history list and turns use case results into adapter
 * rows, a loading state and one-time events.
 */
class PurchaseHistorySvodListViewModel(
    private val homeUseCase: HomeUseCase,
    private val myPageUseCase: MyPageUseCase
) : BaseViewModel() {

    companion object {
        /**
         * Rows requested per call, sent to the API as a string limit.
         */
        const val PAGE_COUNT = 20
    }

    /**
     * Changed in place by every loader and posted as the same instance each time, so each path
     * clears or edits this list before posting it.
     */
    private val _dataList = mutableListOf<PurchaseHistoryAdapterItem>()
    val dataList = MutableLiveData<List<PurchaseHistoryAdapterItem>>()

    private val _oneTimeEvent = MutableLiveData<HomeOneTimeEvent>()
    /**
     * Errors and navigation requests both go out through this stream, wrapped by asLiveEvent.
     */
    val oneTimeEvent: LiveData<HomeOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    /**
     * Blocks a second request while one is running; set before a launch, then cleared when results
     * are posted or when cancelLoading runs.
     */
    private var isLoading = false
    var canLoadMore = false
        private set
    /**
     * Offset for the next page, taken from the last response as offset plus count; for example
     * offset 0 with count 20 gives 20, and with maxCount 45 more can load until 40 plus 5 reaches
     * 45.
     */
    private var nextOffset = 0

    /**
     * Read once at construction; setCurrentRatingType changes only the requests made after it.
     */
    private var currentRatingType: String = RatingTypeUtils.ratingType

    /**
     * SupervisorJob() has no parent, so it replaces the viewModelScope job: cancelChildren in
     * cancelLoading stops only requests started here, a failed child leaves its siblings running,
     * and onCleared must cancel this scope by hand.
     */
    private val svodCoroutineScope =
        CoroutineScope(
            viewModelScope.coroutineContext +
                    SupervisorJob()
        )

    /**
     * Clears the rows and cancels any request without starting a new load.
     */
    fun reset() {
        cancelLoading()

        _dataList.clear()
        dataList.postValue(_dataList)
    }

    /**
     * Starts the list over from offset 0, drops any running request, and clears the rows first.
     */
    fun loadFirstPage() {
        cancelLoading()

        _dataList.clear()
        dataList.postValue(_dataList)

        mutableLoadingState.postValue(LoadState.Loading)
        // When offline, no request is sent; the empty placeholder and a network error are shown.
        if (ConnectivityUtils.isConnected().not()) {
            showEmptyList()
            showErrorDialog(NetworkError())
            return
        }

        // Without stored token and id there is nothing to fetch, so only the placeholder is shown.
        if (RTVUtils.hasStoredTokenAndId()) {
            if (isLoading.not()) {
                isLoading = true
                mutableLoadingState.postValue(LoadState.Loading)
                svodCoroutineScope.launch {
                    // Reset inside the coroutine as well, because every first-page request must
                    // start at offset 0.
                    nextOffset = 0
                    val result = homeUseCase.getPurchaseHistoryList(
                        currentRatingType,
                        PurchaseHistoryType.SVOD,
                        PAGE_COUNT.toString(),
                        nextOffset.toString(),
                        ""
                    )
                    if (result is TaskResult.Success) {
                        val purchaseLogHistoryResult = result.value
                        nextOffset = purchaseLogHistoryResult.offset + purchaseLogHistoryResult.count
                        val maxCount = purchaseLogHistoryResult.maxCount
                        // canLoadMore is set before getExtraServiceList runs, because that method
                        // reads it to decide on the trailing marker.
                        setCanLoadMore(nextOffset < maxCount)

                        val purchaseHistoryList = purchaseLogHistoryResult.purchaseLogList
                        val svodList = mutableListOf<PurchaseHistorySvodListItemData>()
                        purchaseHistoryList.forEach { purchaseHistory ->
                            svodList.add(
                                PurchaseHistorySvodListItemData.fromPurchaseLogHistory(
                                    purchaseHistory
                                )
                            )
                        }

                        // The first page is not posted here; getExtraServiceList adds the pack
                        // rows and posts the combined list.
                        getExtraServiceList(svodList.toList())

                    } else if (result is TaskResult.Failure) {
                        // Maintenance and authentication failures end with just the placeholder
                        // and an Error load state; any other failure still loads extra services
                        // with an empty purchase list, so pack rows can still appear.
                        var showEmptyList = true
                        if (result.value is SystemMaintenance) {
                            // cancelLoading resets canLoadMore and nextOffset and cancels this
                            // coroutine, but the lines after it do not suspend, so the placeholder
                            // and the Error state are still posted.
                            cancelLoading()
                            showEmptyList = false
                            showErrorDialog(SystemMaintenance())
                        } else {
                            val resultCode = extractErrorCode(result.value)
                            if (resultCode in listOf(
                                    PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code,
                                    PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code
                                )
                            ) {
                                showEmptyList = false
                                showErrorDialog(AuthenticationError())
                            } else {
                                showErrorDialog(result.value)
                            }
                        }

                        if (showEmptyList) {
                            getExtraServiceList(arrayListOf())
                        } else {
                            _dataList.clear()
                            _dataList.add(PurchaseHistoryEmptyItemData())
                            dataList.postValue(_dataList)
                            isLoading = false
                            mutableLoadingState.postValue(LoadState.Error(result.value))
                        }
                    }
                }
            }

        } else {
            showEmptyList()
        }
    }

    /**
     * Only isLoading is checked here; the request uses whatever nextOffset the last page left
     * behind.
     */
    fun loadMore() {
        if (isLoading) {
            return
        }

        isLoading = true
        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)
        svodCoroutineScope.launch {
            val result = homeUseCase.getPurchaseHistoryList(
                currentRatingType,
                PurchaseHistoryType.SVOD,
                PAGE_COUNT.toString(),
                nextOffset.toString(),
                ""
            )
            if (result is TaskResult.Success) {
                val purchaseLogHistoryResult = result.value
                nextOffset = purchaseLogHistoryResult.offset + purchaseLogHistoryResult.count
                val maxCount = purchaseLogHistoryResult.maxCount

                val purchaseHistoryList = purchaseLogHistoryResult.purchaseLogList
                val svodList = mutableListOf<PurchaseHistorySvodListItemData>()
                purchaseHistoryList.forEach { purchaseHistory ->
                    svodList.add(
                        PurchaseHistorySvodListItemData.fromPurchaseLogHistory(
                            purchaseHistory
                        )
                    )
                }

                // The old marker is removed before the new rows are added, so the rows go ahead of
                // the marker that is added again below.
                if (svodList.isNotEmpty()) {
                    // Removing Loading In sub-list
                    _dataList.removeAll { it is PurchaseHistoryLoadMoreData }
                    _dataList.addAll(svodList)
                }

                // canLoadMore is updated from the new offset, and the marker is put back at the
                // end only while rows remain.
                setCanLoadMore(nextOffset < maxCount)
                if (canLoadMore) {
                    _dataList.add(PurchaseHistoryLoadMoreData())
                }
                mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoaded)

            } else if (result is TaskResult.Failure) {
                // On failure the existing rows, marker included, stay as they were and are posted
                // again below; only the paging state and a dialog report the error.
                mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(result.value))
                if (result.value is SystemMaintenance) {
                    // After cancelLoading clears canLoadMore, the rest of this block still runs
                    // because no suspension point follows.
                    cancelLoading()
                    showErrorDialog(SystemMaintenance())
                } else {
                    val resultCode = extractErrorCode(result.value)
                    if (resultCode in listOf(
                            PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code,
                            PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code
                        )
                    ) {
                        showErrorDialog(AuthenticationError())
                    } else {
                        showErrorDialog(PurchaseHistoryLoadMoreError())
                    }
                }
            }

            // Posted on success and on failure, then the request guard is released.
            dataList.postValue(_dataList)
            isLoading = false
        }
    }

    /**
     * Throttled under the global tag with CLICK_TIME_DELAY, so quick repeated taps produce at most
     * one action.
     */
    fun onClickViewContent(data: PurchaseHistorySvodListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Branches are tried in order: offline first, then the pack content check, web ids,
            // the fixed id 252451 on either parent or content id, and finally normal detail
            // navigation.
            val event = when {
                ConnectivityUtils.isConnected().not() -> {
                    // Offline shows an error and leaves the throttle block without posting an
                    // event.
                    showErrorDialog(OfflineError())
                    return@throttle
                }

                data.contentId.isUnextPackContent() -> HomeOneTimeEvent.ShowUnextEndDateContent
                // Web content opens a browser through CommonEventObserver and yields null, so no
                // one-time event is posted for it.
                data.contentId.isWebContentId() -> {
                    CommonEventObserver.postEvent(
                        ShowNotifyBrowser(
                            RTVUtils.buildContentUrl(
                                data.contentId
                            ), true
                        )
                    )
                    null
                }

                data.parentId == "252451" || data.contentId == "252451" -> HomeOneTimeEvent.ShowPLDetailContent
                else -> HomeOneTimeEvent.ShowDetailContent(data.contentId, data.type, data.newLiveFlag)
            }

            event?.let(_oneTimeEvent::postValue)
        }
    }

    /**
     * Cancels only the coroutines started in svodCoroutineScope and returns loading, paging and
     * offset state to their start values; any later load begins at offset 0.
     */
    fun cancelLoading() {
        svodCoroutineScope.coroutineContext.cancelChildren()
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
        isLoading = false
        canLoadMore = false
        nextOffset = 0
    }

    fun setCanLoadMore(canLoading: Boolean) {
        canLoadMore = canLoading
    }

    /**
     * Replaces every row with the single empty placeholder and clears the loading state.
     */
    fun showEmptyList() {
        _dataList.clear()
        _dataList.add(PurchaseHistoryEmptyItemData())
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.None)
    }

    fun setCurrentRatingType(ratingType: String) {
        currentRatingType = ratingType
    }

    /**
     * Needed because svodCoroutineScope is not cancelled when viewModelScope is.
     */
    override fun onCleared() {
        super.onCleared()
        cancelLoading()
    }

    /**
     * Errors are sent as one-time events instead of being shown directly.
     */
    override fun showErrorDialog(error: TaskError) {
        _oneTimeEvent.postValue(HomeOneTimeEvent.Error(error))
    }

    /**
     * Builds the final first-page list: the pack with id 252451 at the top when allowed, then the
     * purchase rows, then the other packs, then the marker. If the pack call fails, the purchase
     * rows are shown on their own.
     */
    private suspend fun getExtraServiceList(purchaseSvodList: List<PurchaseHistoryAdapterItem>) {
        val mpackList = myPageUseCase.getExtraServiceList()
        if (mpackList is TaskResult.Success) {
            val list = arrayListOf<PurchaseHistoryAdapterItem>()
            list.addAll(purchaseSvodList)

            val mobileItemData =
                mpackList.value.find { it.contentId == "252451" }
            // The top pack row is skipped when the rating type equals "99" or no pack has id
            // 252451.
            if (currentRatingType != "99" &&
                mobileItemData != null
            ) {
                list.add(
                    0,
                    mobileItemData.let {
                        PurchaseHistorySvodListItemData(
                            contentId = it.contentId
                                ?: "252451", // Default content Id
                            parentId = "", // parentId must be empty
                            type = ContentType.MPACK.typeId.toString(),
                            title = it.contentName ?: "",
                            thumbnailUrl = it.imageUrlThumb ?: "",
                            alliance = it.extraServiceName?.let { serviceName ->
                                if (serviceName == StringUtils.getFormattedString(
                                        R.string.rakuten_mobile
                                    )
                                ) {
                                    StringUtils.getFormattedString(
                                        R.string.rakuten_mobile_contract_label,
                                        serviceName
                                    )
                                } else {
                                    serviceName
                                }
                            }.orEmpty(),
                            allianceDescription = it.extraServiceLongName.orEmpty(),
                        )
                    })
            }

            val packs: List<AllianceOptionInfo> =
                mpackList.value.filter {
                    // Leaves out packs with a null or empty id and the 252451 pack already placed
                    // at the top, so that pack is never listed twice.
                    !it.contentId.isNullOrEmpty() && it.contentId != "252451"
                }

            val mpackPurchaseHistoryList = mutableListOf<PurchaseHistorySvodListItemData>()
            packs.forEach { mpack ->
                mpackPurchaseHistoryList.add(
                    PurchaseHistorySvodListItemData(
                        contentId = mpack.contentId ?: "",
                        parentId = "",
                        type = ContentType.MPACK.typeId.toString(),
                        title = mpack.contentName ?: "",
                        thumbnailUrl = mpack.imageUrlThumb ?: "",
                    )
                )
            }

            if (mpackPurchaseHistoryList.isNotEmpty()) {
                list.addAll(mpackPurchaseHistoryList)
            }
            // The combined list replaces all rows; an empty result shows the placeholder, and the
            // marker is added only when canLoadMore is set.
            _dataList.clear()
            if (list.isNotEmpty()) {
                _dataList.addAll(list)
            } else _dataList.add(PurchaseHistoryEmptyItemData())
            if (canLoadMore) {
                _dataList.add(PurchaseHistoryLoadMoreData())
            }

            dataList.postValue(_dataList)
            isLoading = false
            mutableLoadingState.postValue(LoadState.None)

        } else if (mpackList is TaskResult.Failure) {
            if (mpackList.value is SystemMaintenance) {
                // cancelLoading clears canLoadMore here, so no marker is added to this list below.
                cancelLoading()
                showErrorDialog(SystemMaintenance())
            } else {
                val resultCode = extractErrorCode(mpackList.value)
                // Only the authentication code gets a dialog; other pack failures are silent, and
                // the purchase rows are still shown.
                if (resultCode == MyPageInfoApiErrorCode.ERROR_AUTHENTICATION.code) {
                    showErrorDialog(AuthenticationError())
                }
            }

            _dataList.clear()
            if (purchaseSvodList.isNotEmpty()) {
                _dataList.addAll(purchaseSvodList)
            } else _dataList.add(PurchaseHistoryEmptyItemData())
            if (canLoadMore) {
                _dataList.add(PurchaseHistoryLoadMoreData())
            }

            dataList.postValue(_dataList)
            isLoading = false
            mutableLoadingState.postValue(LoadState.None)
        }
    }
}
