/*
 * Pages the rental purchase history into a list of adapter rows and turns row clicks into one-time
 * navigation or error events. firstLoad fetches PAGE_COUNT items from offset 0 and replaces the
 * list, while loadMore appends the page at nextOffset. Both run in rentalCoroutineScope, share the
 * isLoading guard and publish the mutable backing list _dataList through dataList. resetState
 * cancels running loads and zeroes paging state, and clearData, firstLoad, maintenance errors and
 * onCleared all go through it. The rating type and adult flag set beforehand are read when each
 * page is requested and mapped.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

import jp.co.valvilio.video.showtimeplayer.data.enums.PurchaseLogHistoryApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistoryResult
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
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryLoadMoreData
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryRentalListItemData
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

import kotlinx.coroutines.launch

class PurchaseHistoryRentalListViewModel(
    private val homeUseCase: HomeUseCase,
    private val downloadUseCase: DownloadUseCase
) : BaseViewModel() {

    companion object {
        /**
         * Sent as the limit string on every request, so the first page asks for offsets 0 to 19.
         */
        const val PAGE_COUNT = 20
    }

    /**
     * Set before a load coroutine starts and cleared when it finishes or by resetState, so a
     * second loadMore is dropped while one is running.
     */
    private var isLoading = false
    /**
     * True while the last page ended before the server's maxCount; only then does a load-more row
     * end the list.
     */
    var canLoadMore = false
    var isShowAdult = false
    /**
     * Offset for the next loadMore request, taken from the returned offset plus count rather than
     * from the number of rows held.
     */
    private var nextOffset = 0

    /**
     * dataList is posted this same list object rather than a copy, so every later change here
     * reaches the object observers already hold.
     */
    private val _dataList = mutableListOf<PurchaseHistoryAdapterItem>()
    val dataList = MutableLiveData<List<PurchaseHistoryAdapterItem>>()

    private val _oneTimeEvent = MutableLiveData<HomeOneTimeEvent>()
    val oneTimeEvent: LiveData<HomeOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    /**
     * Starts from RatingTypeUtils at construction and changes only through setRatingType.
     */
    private var currentRatingType = RatingTypeUtils.ratingType

    /**
     * Job() replaces viewModelScope's job, so cancelChildren in resetState stops only the loads
     * and leaves click coroutines alone. Clearing the view model does not cancel these loads by
     * itself, which is why onCleared calls resetState.
     */
    private val rentalCoroutineScope = CoroutineScope(viewModelScope.coroutineContext + Job())

    /**
     * Stops pending loads, leaves both load states at None and publishes an empty list.
     */
    fun clearData() {
        resetState()
        _dataList.clear()
        dataList.postValue(_dataList)
    }

    /**
     * Replaces the list with the first page, or with a single empty row when offline, when no
     * stored token and id exist, or when the request fails.
     */
    fun firstLoad() {
        resetState()
        _dataList.clear()
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.Loading)

        // Offline: no request is made; an empty row and a network error are shown.
        if (!ConnectivityUtils.isConnected()) {
            showEmptyState()
            showErrorDialog(NetworkError())
            return
        }

        if (RTVUtils.hasStoredTokenAndId()) {

            if (isLoading) return
            isLoading = true
            mutableLoadingState.postValue(LoadState.Loading)
            rentalCoroutineScope.launch {
                // Reset inside the coroutine so the request always starts at the first page.
                nextOffset = 0
                val result = homeUseCase.getPurchaseHistoryList(
                    currentRatingType,
                    PurchaseHistoryType.RENTAL,
                    PAGE_COUNT.toString(),
                    nextOffset.toString(),
                    ""
                )
                // Success
                if (result is TaskResult.Success) {
                    val purchaseData = result.value as PurchaseLogHistoryResult

                    // Calculate next offset
                    nextOffset = purchaseData.offset + purchaseData.count
                    val newItems = purchaseData.purchaseLogList
                        .map {
                            PurchaseHistoryRentalListItemData.fromPurchaseLogHistory(
                                it, isShowAdult
                            )
                        }
                    // Add content list
                    _dataList.clear()
                    // An empty first page shows one empty row, and the state becomes Empty instead
                    // of Loaded.
                    if (newItems.isNotEmpty()) {
                        _dataList.addAll(newItems)
                    } else {
                        _dataList.add(PurchaseHistoryEmptyItemData())
                    }
                    canLoadMore = nextOffset < purchaseData.maxCount
                    // Check if there are more data to load
                    if (canLoadMore) {
                        _dataList.add(PurchaseHistoryLoadMoreData())
                    }
                    mutableLoadingState.postValue(if (newItems.isNotEmpty()) LoadState.Loaded else LoadState.Empty)
                } else if (result is TaskResult.Failure) {
                    // Rows from any earlier load are dropped; the empty row alone is shown beside
                    // the error state.
                    _dataList.clear()
                    _dataList.add(PurchaseHistoryEmptyItemData())
                    mutableLoadingState.postValue(LoadState.Error(result.value))

                    // Maintenance also resets paging state. Either of the two authentication error
                    // codes becomes AuthenticationError, and any other failure is shown as
                    // received.
                    when (result.value) {
                        is SystemMaintenance -> {
                            resetState()
                            showErrorDialog(SystemMaintenance())
                        }
                        else -> {
                            val errorCode = extractErrorCode(result.value)
                            if (errorCode == PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code ||
                                errorCode == PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code) {
                                showErrorDialog(AuthenticationError())
                            } else {
                                showErrorDialog(result.value)
                            }
                        }
                    }
                }
                // Finish
                dataList.postValue(_dataList)
                // Cleared only after the list is posted.
                isLoading = false
            }
        } else {
            showEmptyState()
        }
    }

    /**
     * Appends the page at nextOffset. It has no connectivity check and relies on a previous load
     * having set nextOffset.
     */
    fun loadMore() {
        if (isLoading) return
        isLoading = true
        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)
        rentalCoroutineScope.launch {
            val result = homeUseCase.getPurchaseHistoryList(
                currentRatingType,
                PurchaseHistoryType.RENTAL,
                PAGE_COUNT.toString(),
                nextOffset.toString(),
                ""
            )
            // Success
            if (result is TaskResult.Success) {
                val purchaseData = result.value as PurchaseLogHistoryResult

                // Calculate next offset
                nextOffset = purchaseData.offset + purchaseData.count
                val newItems = purchaseData.purchaseLogList
                    .map {
                        PurchaseHistoryRentalListItemData.fromPurchaseLogHistory(
                            it, isShowAdult
                        )
                    }
                // Add content list
                if (newItems.isNotEmpty()) {
                    _dataList.removeAll { it is PurchaseHistoryLoadMoreData }
                    _dataList.addAll(newItems)
                }
                canLoadMore = nextOffset < purchaseData.maxCount
                // Check if there are more data to load
                if (canLoadMore) {
                    _dataList.add(PurchaseHistoryLoadMoreData())
                }
                // Posted on success even if the page held no rows.
                mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoaded)
            } else if (result is TaskResult.Failure) {
                // Rows already shown are kept; only the paging state reports the error, and
                // non-authentication failures show the load-more error instead of the raw one.
                mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(result.value))

                when (result.value) {
                    is SystemMaintenance -> {
                        resetState()
                        showErrorDialog(SystemMaintenance())
                    }
                    else -> {
                        val errorCode = extractErrorCode(result.value)
                        if (errorCode == PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code ||
                            errorCode == PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code) {
                            showErrorDialog(AuthenticationError())
                        } else {
                            showErrorDialog(PurchaseHistoryLoadMoreError())
                        }
                    }
                }
            }
            dataList.postValue(_dataList)
            isLoading = false
        }
    }

    /**
     * Throttled under the global tag. Offline shows an error, web content ids open the browser,
     * empty ids do nothing, and other ids post a play event.
     */
    fun onClickPlayContent(data: PurchaseHistoryRentalListItemData) {
        EventThrottleUtils.throttle(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            viewModelScope.launch {
                if (!ConnectivityUtils.isConnected()) {
                    showErrorDialog(OfflineError())
                    return@launch
                }
                if (data.id.isWebContentId()) {
                    CommonEventObserver.postEvent(
                        ShowNotifyBrowser(
                            RTVUtils.buildContentUrl(data.id), true
                        )
                    )
                    return@launch
                }
                if (data.id.isEmpty()) {
                    return@launch
                }
                // The id is parsed as an Int for the lookup; isDownloaded is true only when an
                // entity exists and its model reports a complete download.
                val isDownloaded =
                    downloadUseCase.findDownloadEntity(data.id.toInt())?.let {
                        DownloadModel.fromEntity(it)
                    }?.isCompleteDownload() == true
                _oneTimeEvent.postValue(
                    HomeOneTimeEvent.PlayContent(
                        data.id,
                        data.type,
                        isDownloaded,
                        data.newLiveFlag
                    )
                )
            }
        }
    }

    /**
     * Checks run in order: offline, pack content, web content id, the fixed id, then the normal
     * detail screen, so an earlier match wins.
     */
    fun onClickViewContent(data: PurchaseHistoryRentalListItemData) {
        EventThrottleUtils.throttle(
            EventThrottleTag.GLOBAL, CLICK_TIME_DELAY
        ) {
            val event: HomeOneTimeEvent? = when {
                !ConnectivityUtils.isConnected() -> {
                    showErrorDialog(OfflineError())
                    null
                }
                data.id.isUnextPackContent() -> {
                    HomeOneTimeEvent.ShowUnextEndDateContent
                }
                data.id.isWebContentId() -> {
                    CommonEventObserver.postEvent(
                        ShowNotifyBrowser(
                            RTVUtils.buildContentUrl(data.id), true
                        )
                    )
                    null
                }
                // A row whose id or parentId equals this fixed id opens the PL detail screen
                // instead of the normal detail screen.
                data.parentId == "252451" || data.id == "252451" -> {
                    HomeOneTimeEvent.ShowPLDetailContent
                }
                else -> {
                    HomeOneTimeEvent.ShowDetailContent(
                        data.id,
                        data.type,
                        data.newLiveFlag
                    )
                }
            }
            // The offline and browser branches already did their work and return null, so nothing
            // is posted for them.
            event?.let { _oneTimeEvent.postValue(event) }
        }
    }

    /**
     * A load cancelled here never reaches its own isLoading = false line, which is why the flag is
     * cleared here too.
     */
    fun resetState() {
        rentalCoroutineScope.coroutineContext.cancelChildren()
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
        isLoading = false
        canLoadMore = false
        nextOffset = 0
    }

    /**
     * Shows a single empty row and sets the loading state to None rather than Empty.
     */
    fun showEmptyState() {
        _dataList.clear()
        _dataList.add(PurchaseHistoryEmptyItemData())
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.None)
    }

    /** Rows loaded after this call show or hide adult content by the home screen's switch. */
    fun onAdultSettingChanged(isShowAdult: Boolean) {
        this.isShowAdult = isShowAdult
    }

    /**
     * Takes effect from the next request; rows already loaded keep their rating type.
     */
    fun setRatingType(ratingType: String) {
        currentRatingType = ratingType
    }

    override fun onCleared() {
        super.onCleared()
        // Needed because rentalCoroutineScope has its own job, which clearing the view model does
        // not cancel.
        resetState()
    }

    /**
     * Errors become one-time events for the screen to show instead of dialogs opened here.
     */
    override fun showErrorDialog(error: TaskError) {
        _oneTimeEvent.postValue(HomeOneTimeEvent.Error(error))
    }
}
