/*
 * Shows a paged list of EST purchase-history items, fetching pages from homeUseCase and publishing
 * them through dataList, the inherited loading-state LiveData and one-time events. loadFirstPage
 * rebuilds the list from offset 0, and loadMore appends the page at nextOffset. Both run in
 * estCoroutineScope and share _dataList, nextOffset, isLoading and canLoadMore. The list ends with
 * a load-more marker while more results exist, or holds a single empty marker when nothing can be
 * shown. Click handlers turn an item into a play, detail, browser or error event under a global
 * throttle.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.data.enums.PurchaseLogHistoryApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PurchaseHistoryType
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.PurchaseHistoryLoadMoreError
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEstListItemData
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryLoadMoreData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.isUnextPackContent
import jp.co.valvilio.video.showtimeplayer.util.extension.isWebContentId
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * ViewModel for Purchase History EST List screen.
 * Manages screen states via LoadState: None, Loading, Empty, Loaded, Error
 */
class PurchaseHistoryEstListViewModel(
    private val homeUseCase: HomeUseCase,
    private val downloadUseCase: DownloadUseCase
) : BaseViewModel() {

    // Pagination state
    private var nextOffset = 0
    /**
     * Blocks overlapping fetches. It is set before a coroutine launches and cleared at the end of
     * that coroutine or by resetState.
     */
    private var isLoading = false
    /**
     * True when the last successful response reported fewer consumed items than maxCount, so
     * another page can be requested.
     */
    var canLoadMore = false

    // Data list with internal mutable list pattern
    private val _dataList = mutableListOf<PurchaseHistoryAdapterItem>()
    /**
     * Each change to _dataList is followed by posting that same list here.
     */
    val dataList = MutableLiveData<List<PurchaseHistoryAdapterItem>>()

    // One-time events
    private val _oneTimeEvent = MutableLiveData<HomeOneTimeEvent>()
    /**
     * Every error dialog and navigation request reaches the screen through this stream, because
     * showErrorDialog posts into _oneTimeEvent.
     */
    val oneTimeEvent = _oneTimeEvent.asLiveEvent()

    // Dedicated scope
    private val estCoroutineScope = CoroutineScope(
        viewModelScope.coroutineContext + Job()
    )

    // Current rating type for API requests
    private var currentRatingType: String = RatingTypeUtils.ratingType

    /**
     * Reset state and clear the data list
     */
    fun clearDataList() {
        // Cancels running loads before clearing, so a late response cannot refill the list.
        resetState()
        _dataList.clear()
        dataList.postValue(_dataList)
    }

    /**
     * Load first page of EST purchases
     */
    fun loadFirstPage() {
        // Resetting first cancels any earlier load and zeroes pagination, so this page always
        // starts clean.
        resetState()
        _dataList.clear()
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.Loading)

        // When offline, no request is made: the screen gets the empty marker, a network error, and
        // the None state.
        if (!ConnectivityUtils.isConnected()) {
            showEmptyList()
            showErrorDialog(NetworkError())
            mutableLoadingState.postValue(LoadState.None)
            return
        }

        // Guard: without stored credentials only the empty list is shown
        if (!RTVUtils.hasStoredTokenAndId()) {
            // showEmptyList also posts None, replacing the Loading state posted above.
            showEmptyList()
            return
        }

        // After resetState this flag is false, so the guard only stops a call made while another
        // first-page coroutine is being set up.
        if (isLoading) return
        isLoading = true
        mutableLoadingState.postValue(LoadState.Loading)

        estCoroutineScope.launch {
            nextOffset = 0  // Reset offset for first page
            // Requests PAGE_COUNT items starting at nextOffset. The result is either Success with
            // the page or Failure with a TaskError.
            val result = homeUseCase.getPurchaseHistoryList(
                ratingType = currentRatingType,
                purchaseHistoryType = PurchaseHistoryType.EST,
                count = PAGE_COUNT.toString(),
                offset = nextOffset.toString(),
                dlPermissionFlag = ""
            )

            when (result) {
                is TaskResult.Success -> {
                    val purchaseLogResult = result.value
                    // The next page starts after this one, e.g. offset 0 + count 21 gives
                    // nextOffset 21.
                    nextOffset = purchaseLogResult.offset + purchaseLogResult.count
                    val estListItemDataList = purchaseLogResult.purchaseLogList.map {
                        PurchaseHistoryEstListItemData.fromPurchaseLogHistory(it)
                    }
                    // Cleared again because the list may have changed while the request was
                    // suspended.
                    _dataList.clear()

                    // Empty result → show the empty item
                    if (estListItemDataList.isNotEmpty()) {
                        _dataList.addAll(estListItemDataList)
                    } else {
                        _dataList.add(PurchaseHistoryEmptyItemData())
                    }

                    // For example, nextOffset 21 with maxCount 30 gives true and appends the
                    // marker; maxCount 21 gives false.
                    canLoadMore = (nextOffset < purchaseLogResult.maxCount)
                    if (canLoadMore) {
                        _dataList.add(PurchaseHistoryLoadMoreData())
                    }

                    // Loaded when real items arrived, otherwise Empty to match the empty marker.
                    mutableLoadingState.postValue(
                        if (estListItemDataList.isNotEmpty()) LoadState.Loaded
                        else LoadState.Empty
                    )
                }

                is TaskResult.Failure -> {
                    showErrorDialog(result.value)

                    // Clear list and show Empty state on error
                    _dataList.clear()
                    // On failure the list holds only the empty marker, and the state becomes Error
                    // with the failure.
                    _dataList.add(PurchaseHistoryEmptyItemData())
                    mutableLoadingState.postValue(LoadState.Error(result.value))

                    when (result.value) {
                        is SystemMaintenance -> {
                            // resetState zeroes pagination and posts None, which replaces the
                            // Error state just posted.
                            resetState()
                            showErrorDialog(SystemMaintenance())
                        }

                        else -> {
                            // Responses carrying the authentication or not-authorized code are
                            // shown as an AuthenticationError. Any other code shows the original
                            // error.
                            val errorCode = extractErrorCode(result.value)
                            if (errorCode == PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code ||
                                errorCode == PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code
                            ) {
                                showErrorDialog(AuthenticationError())
                            } else {
                                showErrorDialog(result.value)
                            }
                        }
                    }
                }
            }
            // Post data list regardless of success or failure
            dataList.postValue(_dataList)

            // Runs after both branches, so a finished request always allows the next load.
            isLoading = false
        }
    }

    /**
     * Load more items for pagination
     */
    fun loadMore() {
        // Shares the isLoading flag with loadFirstPage, so a page append cannot run alongside a
        // first-page load.
        if (isLoading) return
        isLoading = true
        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)

        estCoroutineScope.launch {
            // Uses the nextOffset left by the last successful page, e.g. 21 after the first page.
            val result = homeUseCase.getPurchaseHistoryList(
                ratingType = currentRatingType,
                purchaseHistoryType = PurchaseHistoryType.EST,
                count = PAGE_COUNT.toString(),
                offset = nextOffset.toString(),
                dlPermissionFlag = ""
            )

            when (result) {
                is TaskResult.Success -> {
                    val purchaseLogResult = result.value
                    nextOffset = purchaseLogResult.offset + purchaseLogResult.count
                    val estListItemDataList = purchaseLogResult.purchaseLogList.map {
                        PurchaseHistoryEstListItemData.fromPurchaseLogHistory(it)
                    }
                    if (estListItemDataList.isNotEmpty()) {
                        // The old marker is removed before new items are added, so any marker ends
                        // up at the tail.
                        _dataList.removeAll { it is PurchaseHistoryLoadMoreData }
                        _dataList.addAll(estListItemDataList)
                    }

                    canLoadMore = (nextOffset < purchaseLogResult.maxCount)

                    if (canLoadMore) {
                        _dataList.add(PurchaseHistoryLoadMoreData())
                    }

                    // Paging progress is reported through its own state, separate from the
                    // first-page LoadState.
                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoaded)
                }

                is TaskResult.Failure -> {
                    // On failure the items already shown are kept, and only the paging state and a
                    // dialog change.
                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(result.value))
                    when (result.value) {
                        is SystemMaintenance -> {
                            resetState()
                            showErrorDialog(SystemMaintenance())
                        }

                        else -> {
                            val errorCode = extractErrorCode(result.value)
                            if (errorCode == PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code ||
                                errorCode == PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code
                            ) {
                                showErrorDialog(AuthenticationError())
                            } else {
                                // Errors other than maintenance and authentication are replaced by
                                // a generic load-more error.
                                showErrorDialog(PurchaseHistoryLoadMoreError())
                            }
                        }
                    }
                }
            }
            dataList.postValue(_dataList)

            isLoading = false
        }
    }

    /**
     * Handle play request for a purchase item
     */
    fun onClickPlayContent(data: PurchaseHistoryEstListItemData) {
        // Runs through EventThrottleUtils under the shared GLOBAL tag with CLICK_TIME_DELAY.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewModelScope.launch {
                // The order of checks matters. Connectivity is checked first, and pack content
                // wins over the web-id check. An empty id returns before the numeric conversion in
                // the last branch.
                val event = when {
                    !ConnectivityUtils.isConnected() -> {
                        showErrorDialog(OfflineError())
                        return@launch
                    }

                    // Unext pack content - show end date
                    data.id.isUnextPackContent() -> HomeOneTimeEvent.ShowUnextEndDateContent

                    // Web content opens in a browser through the global observer instead of
                    // posting a play event.
                    data.id.isWebContentId() -> {
                        CommonEventObserver.postEvent(
                            ShowNotifyBrowser(
                                RTVUtils.buildContentUrl(data.id),
                                openAutoLoginBrowser = true
                            )
                        )
                        return@launch
                    }

                    // Stops here so an empty id never reaches toInt, which would throw.
                    data.id.isEmpty() -> {
                        return@launch
                    }

                    else -> {
                        // The id must be numeric. isDownloaded is true only when a stored entity
                        // exists and its model reports a complete download; otherwise it is false.
                        val isContentDownloaded = downloadUseCase.findDownloadEntity(data.id.toInt())?.let {
                            DownloadModel.fromEntity(it)?.isCompleteDownload()
                        } ?: false
                        HomeOneTimeEvent.PlayContent(
                            contentId = data.id,
                            contentType = data.type,
                            isDownloaded = isContentDownloaded,
                            isLive = data.newLiveFlag
                        )
                    }
                }
                _oneTimeEvent.postValue(event)
            }
        }
    }

    /**
     * Works like onClickPlayContent but without a coroutine or download lookup. A null event means
     * the case was already handled by a dialog or browser request.
     */
    fun onClickViewContent(data: PurchaseHistoryEstListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            val event = when {
                !ConnectivityUtils.isConnected() -> {
                    showErrorDialog(OfflineError())
                    null
                }

                data.id.isWebContentId() -> {
                    CommonEventObserver.postEvent(
                        ShowNotifyBrowser(RTVUtils.buildContentUrl(data.id), openAutoLoginBrowser = true)
                    )
                    null
                }

                // An item whose own id or parent id equals this fixed value opens
                // ShowPLDetailContent instead of the regular detail screen.
                data.parentId == "252451"
                        || data.id == "252451" -> {

                    HomeOneTimeEvent.ShowPLDetailContent
                }

                else -> {
                    HomeOneTimeEvent.ShowDetailContent(
                        selectedContentId = data.id,
                        contentType = data.type,
                        isLive = data.newLiveFlag
                    )
                }
            }

            // Only a non-null event is posted, so the offline and browser branches post nothing
            // more.
            event?.let { _oneTimeEvent.postValue(it) }
        }
    }

    /**
     * Reset all ViewModel state
     */
    fun resetState() {
        // Cancels only loads launched in estCoroutineScope. Click coroutines launched in
        // viewModelScope keep running.
        estCoroutineScope.coroutineContext.cancelChildren()
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
        isLoading = false
        canLoadMore = false
        nextOffset = 0
    }

    /**
     * Replaces the list with one empty marker and clears the loading state, without touching
     * pagination.
     */
    fun showEmptyList() {
        _dataList.clear()
        _dataList.add(PurchaseHistoryEmptyItemData())
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.None)
    }

    /**
     * Applies only to later requests; pages already loaded keep their old rating type.
     */
    fun setRatingType(ratingType: String) {
        currentRatingType = ratingType
    }

    /**
     * Cancels any pending page load when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        resetState()
    }

    /**
     * Errors are delivered as one-time events instead of a direct dialog call.
     */
    override fun showErrorDialog(error: TaskError) {
        _oneTimeEvent.postValue(HomeOneTimeEvent.Error(error))
    }

    companion object {
        /**
         * Number of items requested per page, also sent as the count parameter.
         */
        const val PAGE_COUNT = 21
    }
}
