package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.viewmodel

import androidx.lifecycle.LiveData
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
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryAllListItemData
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryEmptyItemData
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

class PurchaseHistoryAllListViewModel(
    private val homeUseCase: HomeUseCase,
    private val downloadUseCase: DownloadUseCase
) : BaseViewModel() {
    companion object {
        const val PAGE_COUNT = 20
    }

    //region Variables
    var canLoadMore = false
    private var isLoading = false
    var isShowAdult = false
    private var nextOffset = 0
    private val _dataList = mutableListOf<PurchaseHistoryAdapterItem>()
    val dataList = MutableLiveData<List<PurchaseHistoryAdapterItem>>()


    // Event to view
    private val _oneTimeEvent = MutableLiveData<HomeOneTimeEvent>()
    val oneTimeEvent: LiveData<HomeOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    // show no purchase
    val hasNotPurchased = MutableLiveData<Boolean>()

    // Current rating type used for API requests
    private var currentRatingType: String = RatingTypeUtils.ratingType

    /**
     * Children are launched under a separate Job so resetState() can cancel in-flight page loads
     * with cancelChildren() without cancelling viewModelScope itself. Because the Job has
     * viewModelScope's context as its parent context but is not linked as a child, onCleared()
     * also cancels its children explicitly.
     */
    private val rentalCoroutineScope = CoroutineScope(viewModelScope.coroutineContext + Job())

    //endregion Variables

    fun resetList() {
        resetState()
        _dataList.clear()
        dataList.postValue(_dataList)
    }

    /**
     * Loads the first page of purchase history data.
     * This method should be called when it's the first time the purchase history is loaded.
     */
    fun loadFirstPage() {
        resetState()
        _dataList.clear()
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.Loading)
        // check network connection
        if (!ConnectivityUtils.isConnected()) {
            showEmptyState()
            showErrorDialog(NetworkError())
            return
        }
        // check has stored token and accountId
        if (!RTVUtils.hasStoredTokenAndId()) {
            showEmptyState()
            return
        }
        // Check if already loading
        if (isLoading) {
            // This guard sits after the early exits, so an offline or logged-out call still clears
            // the list and shows the empty item even while another load is marked as running.
            // resetState() above has already cleared isLoading, so this check only matters when a
            // load starts between the reset and here.
            return
        }
        isLoading = true
        // loading
        mutableLoadingState.postValue(LoadState.Loading)
        rentalCoroutineScope.launch {
            // The offset is set again inside the coroutine because resetState() already zeroed it,
            // and this keeps the first request at offset 0 regardless of any earlier paging.
            nextOffset = 0
            // call api
            val result = homeUseCase.getPurchaseHistoryList(
                currentRatingType,
                PurchaseHistoryType.ALL,
                PAGE_COUNT.toString(),
                nextOffset.toString(),
                ""
            )
            // result
            when (result) {
                // success
                is TaskResult.Success -> {
                    val data = result.value
                    // The next request starts right after the last returned item, e.g. offset 0
                    // and count 20 give nextOffset 20, and offset 20 and count 20 give 40.
                    nextOffset = data.offset + data.count
                    val listData = data.purchaseLogList.map { purchaseLog ->
                        PurchaseHistoryAllListItemData.fromPurchaseLogHistory(
                            purchaseLog,
                            isShowAdult
                        )
                    }
                    // The list is cleared again because the first page replaces everything,
                    // including the empty item that a previous failure may have left.
                    _dataList.clear()
                    if (listData.isNotEmpty()) {
                        _dataList.addAll(listData)
                        hasNotPurchased.postValue(false)
                    } else {
                        _dataList.add(PurchaseHistoryEmptyItemData())
                        hasNotPurchased.postValue(true)
                    }

                    // A footer is only shown while fewer items have been fetched than the server's
                    // total, e.g. nextOffset 40 against maxCount 45 still allows one more page of
                    // 5.
                    canLoadMore =
                        nextOffset < data.maxCount
                    if (canLoadMore) {
                        _dataList.add(PurchaseHistoryLoadMoreData())  // Add footer
                    }
                    mutableLoadingState.postValue(
                        if (listData.isNotEmpty()) LoadState.Loaded else LoadState.Empty
                    )
                }

                // error
                is TaskResult.Failure -> {
                    // On failure the list shows only the empty item, so any previously loaded rows
                    // are dropped.
                    _dataList.clear()
                    _dataList.add(PurchaseHistoryEmptyItemData())
                    mutableLoadingState.postValue(LoadState.Error(result.value))
                    when (result.value) {
                        is SystemMaintenance -> {
                            // Maintenance cancels this scope's children and clears paging, so
                            // canLoadMore becomes false and no further page is requested until a
                            // new first load.
                            resetState()
                            showErrorDialog(SystemMaintenance())
                        }

                        else -> {
                            // Both authentication codes map to the same AuthenticationError
                            // dialog, and every other failure is shown with its original error.
                            val isAuthError =
                                extractErrorCode(result.value) == PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code
                                        || extractErrorCode(result.value) == PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code
                            if (isAuthError) {
                                showErrorDialog(AuthenticationError())
                            } else {
                                showErrorDialog(result.value)
                            }
                        }
                    }
                }
            }
            dataList.postValue(_dataList)
            // isLoading is cleared only after the list is posted, so a loadMore() triggered by the
            // new footer cannot start before the data is published.
            isLoading = false
        }
    }

    /**
     * Loads more purchase history data when the user scrolls to the bottom of the list.
     *
     * This function returns if a load is already running, sets the loading state to true,
     * calls the homeUseCase to load purchase log history, and updates the dataList LiveData.
     *
     * If the loading is successful, it adds the new data to the list and adds a "Load more" item at the end.
     * If the loading fails, it updates the state to error.
     */
    fun loadMore() {
        if (isLoading) {
            return
        }
        isLoading = true
        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)
        rentalCoroutineScope.launch {
            // call api
            val result = homeUseCase.getPurchaseHistoryList(
                currentRatingType,
                PurchaseHistoryType.ALL,
                PAGE_COUNT.toString(),
                nextOffset.toString(),
                ""
            )
            // result
            when (result) {
                // success
                is TaskResult.Success -> {
                    val data = result.value
                    // The offset always advances from the server response, even when the page came
                    // back empty. With count 0 the offset stays where it was, so canLoadMore then
                    // depends only on maxCount.
                    nextOffset = data.offset + data.count
                    val listData = data.purchaseLogList.map { purchaseLog ->
                        PurchaseHistoryAllListItemData.fromPurchaseLogHistory(
                            purchaseLog,
                            isShowAdult
                        )
                    }
                    // When the page is empty the old footer stays in the list, and if canLoadMore
                    // is still true a second footer is appended below it.
                    if (listData.isNotEmpty()) {
                        // Remove PurchaseHistoryLoadMoreData from current list
                        _dataList.removeAll { it is PurchaseHistoryLoadMoreData }
                        _dataList.addAll(listData)
                    }

                    canLoadMore =
                        nextOffset < data.maxCount

                    if (canLoadMore) {
                        _dataList.add(PurchaseHistoryLoadMoreData()) // Add footer
                    }
                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoaded)
                }

                // error
                is TaskResult.Failure -> {
                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(result.value))
                    when (result.value) {
                        is SystemMaintenance -> {
                            resetState()
                            showErrorDialog(SystemMaintenance())
                        }

                        else -> {
                            val isAuthError =
                                extractErrorCode(result.value) == PurchaseLogHistoryApiErrorCode.ERROR_AUTHENTICATION.code
                                        || extractErrorCode(result.value) == PurchaseLogHistoryApiErrorCode.ERROR_API_NOT_AUTHORIZED_ACCESS.code
                            if (isAuthError) {
                                showErrorDialog(AuthenticationError())
                            } else {
                                // Paging failures other than auth and maintenance use a dedicated
                                // load-more error instead of the raw error, and the list keeps its
                                // current rows and footer so the user can retry.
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
     * Handles the case when a user clicks on a content item to play it.
     *
     * This function:
     * - Checks if the device is offline and shows an OfflineError if so.
     * - If the content ID is a web content ID, it opens the content in a web browser.
     * - Checks if the content exists in the download database.
     *   - If the content is downloaded and fully downloaded, it passes this information to the view.
     * - Passes the content ID, type, and downloaded status to the view.
     *
     * @param data The PurchaseHistoryAllListItemData representing the content to play.
     */
    fun onClickPlayContent(data: PurchaseHistoryAllListItemData) {
        // Play and view clicks share the GLOBAL throttle tag with a 300 ms window, so a second tap
        // inside that window is throttled together with other GLOBAL-tagged events.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewModelScope.launch {
                // check network connection
                if (!ConnectivityUtils.isConnected()) {
                    showErrorDialog(OfflineError())
                    return@launch
                }
                // check web content id
                if (data.id.isWebContentId()) {
                    CommonEventObserver.postEvent(
                        ShowNotifyBrowser(
                            RTVUtils.buildContentUrl(data.id),
                            true
                        )
                    )
                    return@launch
                }
                // play video
                if (data.id.isNotEmpty()) {
                    var isDownloaded = false
                    // The id is parsed with toInt(), so a non-empty, non-web id that is not
                    // numeric throws here.
                    val downloadEntity = downloadUseCase.findDownloadEntity(data.id.toInt())
                    if (downloadEntity != null) {
                        val downloadModel = DownloadModel.fromEntity(downloadEntity)
                        // A download entry only counts when it is complete, so partial downloads
                        // still play as streams.
                        if (downloadModel?.isCompleteDownload() == true) {
                            // downloaded
                            isDownloaded = true
                        }
                    }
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
    }

    /**
     * Handles the case when a user clicks on a content item to view its details.
     *
     * This function:
     * - Checks if the device is offline and shows an OfflineError if so.
     * - If the content ID is an unext pack content, it shows the unext end date content.
     * - If the content ID is a web content ID, it opens the content in a web browser.
     * - If the content ID is a playlist content, it shows the playlist detail.
     * - Otherwise, it shows the detail of the content.
     *
     * @param data The PurchaseHistoryAllListItemData representing the content to view.
     */
    fun onClickViewContent(data: PurchaseHistoryAllListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // check network connection
            var event: HomeOneTimeEvent? = null
            // The order of the branches matters: the unext pack check runs before the web id
            // check, so an id that matches both opens the end-date screen instead of the browser.
            when {
                // Check if device is offline and show error dialog
                !ConnectivityUtils.isConnected() -> {
                    showErrorDialog(OfflineError())
                }
                // Check for unext pack content
                data.id.isUnextPackContent() -> {
                    event = HomeOneTimeEvent.ShowUnextEndDateContent
                }
                // Check for web content
                data.id.isWebContentId() -> {
                    CommonEventObserver.postEvent(
                        ShowNotifyBrowser(
                            RTVUtils.buildContentUrl(data.id),
                            true
                        )
                    )
                }
                // View detail
                else -> {
                    // When either the item or its parent has this id, the playlist detail screen
                    // is shown instead of the normal content detail.
                    event = if (data.parentId != "252451"
                        && data.id != "252451"
                    ) {
                        HomeOneTimeEvent.ShowDetailContent(
                            data.id,
                            data.type,
                            data.newLiveFlag
                        )
                    } else {
                        HomeOneTimeEvent.ShowPLDetailContent
                    }
                }
            }
            // The offline and web branches leave event null, so only the unext and detail branches
            // emit a one-time event.
            event?.let { _oneTimeEvent.postValue(it) }
        }
    }

    /**
     * Resets the state of the ViewModel.
     *
     * This function cancels the coroutines running in rentalCoroutineScope, sets the loading and
     * paging states to None, sets isLoading to false, sets canLoadMore to false, and resets nextOffset to 0.
     */
    fun resetState() {
        // Only the children are cancelled, so rentalCoroutineScope stays usable for later
        // launches.
        rentalCoroutineScope.coroutineContext.cancelChildren()
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
        isLoading = false
        canLoadMore = false
        nextOffset = 0
    }

    /**
     * Shows the empty state of the purchase history list.
     * Clears the _dataList and adds a PurchaseHistoryEmptyItemData item.
     * Posts the _dataList to the dataList LiveData.
     * Sets the loadingState to None.
     */
    fun showEmptyState() {
        // The list holds just the empty item, which lets the adapter show the empty view instead
        // of a blank list.
        _dataList.clear()
        _dataList.add(PurchaseHistoryEmptyItemData())
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.None)
    }

    // Updates the rating type
    fun setRatingType(ratingType: String) {
        // The new rating type only applies to requests made after this call, and a load already
        // running keeps the old value.
        currentRatingType = ratingType
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops any page load that is still running, and that load would otherwise
        // post to LiveData after the ViewModel is cleared.
        resetState()
    }

    override fun showErrorDialog(error: TaskError) {
        // Every error goes out as a one-time event, so the dialog is not shown again when the view
        // re-subscribes.
        _oneTimeEvent.postValue(HomeOneTimeEvent.Error(error))
    }
}
