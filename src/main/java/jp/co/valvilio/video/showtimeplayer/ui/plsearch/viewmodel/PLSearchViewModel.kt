/*
 * Runs a paged keyword search and publishes the results as adapter rows. search() throttles input,
 * resets state, stores the keyword and calls loadFirstPage. loadFirstPage requests the first
 * PAGE_COUNT items and replaces the list, while loadMore requests from nextOffset and appends to
 * it. Both map the response into PLSearchItemData rows kept in _dataList, add an empty-placeholder
 * row or a trailing load-more row as needed, and post the list through dataList. Load state,
 * paging state, error text and one-time UI events go out through LiveData. The isLoading flag
 * keeps a second page request from starting while one is running, and resetState cancels running
 * requests and clears everything back to an empty list.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.SearchSvodApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodPrIconListItem
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plsearch.PLSearchUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.SearchSvodLoadMoreError
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.SearchSvodLoadMoreNetworkError
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchItemData
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchLoadMoreItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.intToBoolean
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Needs the search use case for page requests, the download use case to check whether an item is
 * already downloaded before playing it, and the content-time use case, which is passed on to
 * BaseViewModel for getContentTime.
 */
class PLSearchViewModel(
    private val plSearchUseCase: PLSearchUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val contentTimeUseCase: ContentTimeUseCase,
) : BaseViewModel(contentTimeUseCase) {
    companion object {
        /**
         * Throttle window in milliseconds for search(), so fast typing starts at most one search
         * per window.
         */
        private const val SEARCH_QUERY_DELAY_TIME = 350L
        /**
         * Held as a string and converted with toInt() on each comparison in hasDownloadablePrIcon.
         */
        private const val DOWNLOADABLE_PR_ICON_NUM = "16"
        /**
         * Sent as the count parameter on every request, for both the first page and loadMore.
         */
        private const val PAGE_COUNT = 21
        /**
         * Keyword used before search() is first called; search() itself defaults to an empty
         * string, not to this value.
         */
        private const val DEFAULT_SEARCH_KEYWORD = " "
    }

    /**
     * Returns true when at least one icon's type equals DOWNLOADABLE_PR_ICON_NUM as an Int; an
     * empty list gives false.
     */
    private fun List<SearchSvodPrIconListItem>.hasDownloadablePrIcon(): Boolean {
        return !this.isEmpty() && this.any { it.type == DOWNLOADABLE_PR_ICON_NUM.toInt() }
    }

    /**
     * A zero length gives an empty label. Otherwise the value is divided by 60 with integer
     * division, and the resulting whole number is put into the format string, e.g. 125 becomes "2"
     * and 59 becomes "0".
     */
    private fun formatContentLength(lengthInSeconds: Long): String {
        return if (lengthInSeconds == 0L) ""
        else {
            val seconds = (lengthInSeconds / 60).toString()
            StringUtils.getFormattedString(R.string.pl_content_list_content_length, seconds)
        }
    }

    /**
     * Set to true just before a request coroutine starts, and set back to false when it finishes
     * or by resetState; loadFirstPage and loadMore return at once while it is true.
     */
    private var isLoading = false
    /**
     * Backing list that every path mutates in place; dataList is posted with this list object
     * itself rather than with a new list.
     */
    private val _dataList = mutableListOf<PLSearchAdapterItem>()
    val dataList: MutableLiveData<List<PLSearchAdapterItem>> = MutableLiveData()

    private val _onHideKeyboard = MutableLiveData<Boolean>()
    val onHideKeyboard: LiveData<Boolean> = _onHideKeyboard

    /**
     * Events posted here reach observers through oneTimeEvent, which is built with asLiveEvent.
     */
    private val _oneTimeEvent = MutableLiveData<PLSearchOneTimeEvent?>()
    val oneTimeEvent: LiveData<PLSearchOneTimeEvent?> = _oneTimeEvent.asLiveEvent()

    /**
     * Set to true by showMaintenance with its default argument, and set back to false by
     * resetState.
     */
    val isEmptyVisible = MutableLiveData<Boolean>()
    /**
     * Holds the formatted failure or maintenance text with its dialog code; resetState clears it
     * to an empty string.
     */
    val errorText = MutableLiveData<String>()

    /**
     * Sent with every request, including loadMore; only search() replaces it.
     */
    private var searchKeyword: String = DEFAULT_SEARCH_KEYWORD
    /**
     * Offset for the next loadMore, set to offset + count of the last successful response; set to
     * 0 for a first page and by resetState.
     */
    private var nextOffset = 0

    // Scope of the search requests, cancelled on reset
    private val searchCoroutineScope: CoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + SupervisorJob())

    /**
     * True when the last successful response reported more items than offset + count; decides
     * whether the load-more row is appended.
     */
    var canLoadMore = false

    /**
     * Loads page one for searchKeyword and replaces the whole list, including on failure paths.
     */
    fun loadFirstPage() {
        if (isLoading) return

        // Loading is posted before the connectivity check, so the offline path posts None right
        // after it.
        mutableLoadingState.postValue(LoadState.Loading)

        // Offline: no request is sent, the list becomes a single empty placeholder, and a
        // NetworkError dialog is shown.
        if (!ConnectivityUtils.isConnected()) {
            // show empty list and show no network error dialog
            mutableLoadingState.postValue(LoadState.None)
            _dataList.clear()
            _dataList.add(PLSearchEmptyItemData())
            dataList.postValue(_dataList)
            showErrorDialog(NetworkError())
            // isLoading was not set on this path, so it stays false and a later call can still
            // start.
            isLoading = false
            return
        }

        // Set before launching, so a second call made while this request runs returns at the
        // guard.
        isLoading = true

        // Runs in searchCoroutineScope, so cancelChildren in resetState cancels this request.
        searchCoroutineScope.launch {
            // re-initialize when searching
            nextOffset = 0
            val taskResult =
                plSearchUseCase.searchSvodList(searchKeyword, nextOffset.toString(), PAGE_COUNT.toString())
            when (taskResult) {
                is TaskResult.Success -> {
                    // A successful result with a null value is replaced by a default-constructed
                    // SearchSvodResult.
                    val result = taskResult.value ?: SearchSvodResult()
                    val offset = result.offset.toInt()
                    val count = result.count.toInt()
                    val maxCount = result.maxCount.toInt()
                    // Example: offset 0, count 21 and maxCount 50 give 21 < 50, so more pages
                    // remain and nextOffset becomes 21; a later page at offset 42 with count 8
                    // reaches 50 >= 50, so no page remains.
                    val noMorePage = (offset + count) >= maxCount
                    nextOffset = offset + count
                    val newItems = result.contentList.map {
                        val (free, memberFree, pay) = Triple(
                            it.isFree.intToBoolean(),
                            it.isMemberFree.intToBoolean(),
                            it.isPay.intToBoolean()
                        )
                        val accessType = when {
                            free -> StringUtils.getFormattedString(R.string.pl_search_content_free_text)
                            memberFree -> StringUtils.getFormattedString(R.string.pl_search_content_member_free_text)
                            else -> ""
                        }

                        // Null labelClass or labelName become empty strings, and a null length
                        // becomes 0, which formatContentLength turns into an empty label.
                        PLSearchItemData(
                            id = it.id,
                            imageUrl = it.imageUrlThumb,
                            title = it.nameTitle,
                            isFree = free,
                            isMemberFree = memberFree,
                            isPayType = pay,
                            accessType = it.labelClass ?: "",
                            contentType = it.labelName ?: "",
                            copyRight = accessType,
                            contentLength = formatContentLength(it.length?.toLong() ?: 0L),
                            prIconListChecker = it.prIconList.hasDownloadablePrIcon(),
                            isPlay = it.isPlay.parseBooleanString()
                        )
                    }

                    // A first page always replaces earlier rows instead of appending to them.
                    _dataList.clear()

                    // logic for showing empty list
                    if (newItems.isNotEmpty()) {
                        _dataList.addAll(newItems)
                    } else {
                        // An empty result shows one placeholder row instead of no rows.
                        _dataList.add(PLSearchEmptyItemData())
                    }

                    // logic for check load more condition
                    canLoadMore = !noMorePage
                    // The load-more row goes last, after the items or after the placeholder.
                    if (canLoadMore)
                        _dataList.add(PLSearchLoadMoreItemData())

                    // Empty is posted when the page had no items, even if a load-more row was
                    // added.
                    mutableLoadingState.postValue(if (newItems.isNotEmpty()) LoadState.Loaded else LoadState.Empty)
                }
                is TaskResult.Failure -> {
                    // The API error code is checked first; the error type is used only when the
                    // code matches none of the listed codes.
                    val error = taskResult.error
                    // update loading state for completed list loading
                    mutableLoadingState.postValue(LoadState.Error(error))

                    // handle others api error
                    when (extractErrorCode(error)) {
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_1.code,
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_2.code,
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                            // showMaintenance calls resetState, which clears _dataList and posts
                            // an empty errorText, so the error text and state are posted after it.
                            // The dataList posted at the end of the coroutine is then empty.
                            showMaintenance()
                            errorText.postValue(
                                StringUtils.getFormattedString(
                                    R.string.pl_search_result_system_failure_from_other,
                                    DialogCode.CODE_703.code
                                )
                            )
                            mutableLoadingState.postValue(LoadState.Error(error))
                        }
                        // Same sequence as the system-failure branch, with the maintenance text
                        // and CODE_704.
                        SearchSvodApiErrorCode.ERROR_MAINTENANCE.code -> {
                            showMaintenance()
                            errorText.postValue(
                                StringUtils.getFormattedString(
                                    R.string.pl_search_result_maintenance_from_other,
                                    DialogCode.CODE_704.code
                                )
                            )
                            mutableLoadingState.postValue(LoadState.Error(error))
                        }
                        else -> {
                            // SystemMaintenance clears the list and shows maintenance.
                            // NotFoundError shows only the empty placeholder, with no dialog. Any
                            // other error shows the placeholder and then goes through the
                            // overridden showErrorDialog.
                            when (error) {
                                is SystemMaintenance -> {
                                    showMaintenance()
                                }
                                is NotFoundError -> {
                                    // showEmptyList posts None, which replaces the Error state
                                    // posted for this failure.
                                    showEmptyList()
                                }
                                else -> {
                                    showEmptyList()
                                    // show the error dialog (CONNECTION_ERROR_701)
                                    showErrorDialog(error)
                                }
                            }
                        }
                    }
                }
                else -> {}
            }

            // Posted after every outcome; after the maintenance branches this is the list that
            // resetState cleared.
            dataList.postValue(_dataList)
            // Reached only if the coroutine runs to its end; when resetState cancels it,
            // resetState has already set the flag to false.
            isLoading = false
        }
    }

    /**
     * Replaces the rows with one placeholder and posts it right away, and sets the load state to
     * None.
     */
    private fun showEmptyList() {
        mutableLoadingState.postValue(LoadState.None)
        _dataList.clear()
        _dataList.add(PLSearchEmptyItemData())
        dataList.postValue(_dataList)
    }

    /**
     * Clears all search state and cancels running requests, can mark the empty view visible, and
     * shows the maintenance dialog. fetchContentTime and the first-page error paths call it with
     * the default argument.
     */
    fun showMaintenance(showEmptyVisible: Boolean = true) {
        resetState()
        if (showEmptyVisible) {
            isEmptyVisible.postValue(true)
        }
        showErrorDialog(SystemMaintenance())
    }

    fun search(keyword: String = "") {
        // Calls go through the global throttle tag with a SEARCH_QUERY_DELAY_TIME (350 ms) window.
        // This limits how often typing can start a search. The throttled
        // block resets state before storing the new keyword, so the old request is cancelled
        // first.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, SEARCH_QUERY_DELAY_TIME, searchCoroutineScope) {
            resetState()
            searchKeyword = keyword
            // resetState has just cleared isLoading, so the new search starts even when an earlier
            // request was still running.
            loadFirstPage()
        }
    }

    /**
     * Only the maintenance callback acts: it clears the search and shows maintenance. The update
     * and finished callbacks do nothing.
     */
    fun fetchContentTime() {
        getContentTime(
            onNeedUpdateCallback = {},
            onFinishedCallback = { _, _ -> },
            onSystemMaintenance = { showMaintenance() })
    }

    /**
     * Appends the page starting at nextOffset for the same keyword; loaded rows are kept on
     * failure.
     */
    fun loadMore() {
        if (isLoading) return
        // Set before the connectivity check, so the offline path must clear it again.
        isLoading = true
        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)

        // Offline: no request is sent and the list stays as it is; the error becomes the CODE_206
        // toast in showErrorDialog unless isCommonError matches it.
        if (!ConnectivityUtils.isConnected()) {
            mutablePagingLoadState.postValue(PagingLoadState.None)
            showErrorDialog(SearchSvodLoadMoreNetworkError())
            isLoading = false
            return
        }

        searchCoroutineScope.launch {
            // Uses the offset saved by the last successful page, e.g. 21 after a first page of 21
            // items.
            val taskResult =
                plSearchUseCase.searchSvodList(searchKeyword, nextOffset.toString(), PAGE_COUNT.toString())
            when (taskResult) {
                is TaskResult.Success -> {
                    val result = taskResult.value ?: SearchSvodResult()
                    val offset = result.offset.toInt()
                    val count = result.count.toInt()
                    val maxCount = result.maxCount.toInt()
                    val noMorePage = (offset + count) >= maxCount
                    nextOffset = offset + count
                    val newItems = result.contentList.map {
                        val (free, memberFree, pay) = Triple(
                            it.isFree.intToBoolean(),
                            it.isMemberFree.intToBoolean(),
                            it.isPay.intToBoolean()
                        )
                        val accessType = when {
                            free -> StringUtils.getFormattedString(R.string.pl_search_content_free_text)
                            memberFree -> StringUtils.getFormattedString(R.string.pl_search_content_member_free_text)
                            else -> ""
                        }

                        PLSearchItemData(
                            id = it.id,
                            imageUrl = it.imageUrlThumb,
                            title = it.nameTitle,
                            isFree = free,
                            isMemberFree = memberFree,
                            isPayType = pay,
                            accessType = it.labelClass ?: "",
                            contentType = it.labelName ?: "",
                            copyRight = accessType,
                            contentLength = formatContentLength(it.length?.toLong() ?: 0L),
                            prIconListChecker = it.prIconList.hasDownloadablePrIcon(),
                            isPlay = it.isPlay.parseBooleanString()
                        )
                    }

                    // The load-more row is removed before appending and added again afterwards, so
                    // it stays the last row.
                    if (newItems.isNotEmpty()) {
                        // Remove Load more before add item
                        _dataList.removeAll { it is PLSearchLoadMoreItemData }
                        _dataList.addAll(newItems)
                    }

                    // logic for check load more condition
                    canLoadMore = !noMorePage
                    // Add Load more after add all item when shown
                    if (canLoadMore) _dataList.add(PLSearchLoadMoreItemData())

                    // AddMoreLoaded is posted even when the page had no new items.
                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoaded)
                }
                is TaskResult.Failure -> {
                    // Unlike the first page, the failure codes here keep the loaded rows: they
                    // only set errorText and show the maintenance dialog.
                    val error = taskResult.error
                    // update paging load state for completed list loading
                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(error))

                    // handle others api error
                    when (extractErrorCode(error)) {
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_1.code,
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_2.code,
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                            errorText.postValue(
                                StringUtils.getFormattedString(
                                    R.string.pl_content_list_search_result_system_failure_from_other,
                                    DialogCode.CODE_703.code
                                )
                            )
                            showErrorDialog(SystemMaintenance())
                        }
                        SearchSvodApiErrorCode.ERROR_MAINTENANCE.code -> {
                            errorText.postValue(
                                StringUtils.getFormattedString(
                                    R.string.pl_content_list_search_result_maintenance_from_other,
                                    DialogCode.CODE_704.code
                                )
                            )
                            showErrorDialog(SystemMaintenance())
                        }
                        else -> {
                            when (error) {
                                is SystemMaintenance -> {
                                    // System maintenance
                                    showErrorDialog(SystemMaintenance())
                                }
                                is NotFoundError -> {
                                    // Load more page with no more next page
                                    canLoadMore = false
                                    // NotFoundError is treated as the end of the list: the
                                    // load-more row is removed and no dialog is shown.
                                    _dataList.removeAll { it is PLSearchLoadMoreItemData }
                                }
                                else -> {
                                    // Other errors become the CODE_207 toast through the
                                    // overridden showErrorDialog.
                                    showErrorDialog(SearchSvodLoadMoreError())
                                }
                            }
                        }
                    }

                }
                else -> {}
            }

            // Posted for success and failure alike, so the removal of the load-more row reaches
            // observers.
            dataList.postValue(_dataList)
            isLoading = false
        }
    }

    /**
     * Throttled on the global tag with CLICK_TIME_DELAY. It runs in viewModelScope, not
     * searchCoroutineScope, so resetState does not cancel it.
     */
    fun onPlayContent(data: PLSearchItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewModelScope.launch {
                val oneTimeEvent = when {
                    !ConnectivityUtils.isConnected() -> {
                        showErrorDialog(OfflineError())
                        null
                    }
                    // An empty id gives the CODE_701 dialog event, and no download lookup or
                    // playback happens.
                    data.id.isEmpty() -> {
                        PLSearchOneTimeEvent.ShowErrorDialog(DialogCode.CODE_701)
                    }

                    else -> {
                        // Get downloaded state
                        val contentId = data.id.parseIntOrMinusOne()
                        // True only when an entity is found, fromEntity builds a model, and that
                        // model reports a complete download; a null at any step gives false.
                        val isContentDownloaded =
                            downloadUseCase.findDownloadEntity(contentId)?.let { entity ->
                                DownloadModel.fromEntity(entity)?.isCompleteDownload()
                            } == true
                        PLSearchOneTimeEvent.PlayContent(data, isContentDownloaded)
                    }
                }

                // Offline yields null, since the offline dialog has already been shown, so no
                // event is posted.
                oneTimeEvent?.let { _oneTimeEvent.postValue(it) }
            }
        }
    }

    /**
     * Same connectivity and empty-id checks as onPlayContent, but synchronous and with no download
     * lookup.
     */
    fun onViewContentDetail(data: PLSearchItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            val oneTimeEvent = when {
                // No Network
                !ConnectivityUtils.isConnected() -> {
                    showErrorDialog(OfflineError())
                    null
                }
                // Empty content ID
                data.id.isEmpty() -> {
                    PLSearchOneTimeEvent.ShowErrorDialog(DialogCode.CODE_701)
                }
                else -> PLSearchOneTimeEvent.ShowDetailContent(data)
            }
            oneTimeEvent?.let { _oneTimeEvent.postValue(it) }
        }
    }

    /**
     * Returns the screen to its initial state: no requests running, offset 0, no load-more row, no
     * error text, and an empty list posted.
     */
    fun resetState() {
        // Cancels the jobs running in searchCoroutineScope; the scope itself stays usable for the
        // next search.
        searchCoroutineScope.coroutineContext.cancelChildren()
        nextOffset = 0
        isLoading = false
        canLoadMore = false
        isEmptyVisible.postValue(false)
        errorText.postValue("")
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
        // The list is cleared before it is posted, so observers receive an empty list, not the
        // placeholder row.
        _dataList.clear()
        dataList.postValue(_dataList)
    }

    /**
     * Always posts true; nothing shown here posts false.
     */
    fun hideKeyboard() {
        _onHideKeyboard.postValue(true)
    }

    /**
     * Resets the search state and then calls clearAll on EventThrottleUtils, after the base
     * cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        resetState()
        EventThrottleUtils.clearAll()
    }

    /**
     * The base handling runs first. This method then adds a screen event: none for errors that
     * isCommonError matches, toasts for the two load-more error types, and the CODE_701 dialog for
     * anything else.
     */
    override fun showErrorDialog(error: TaskError) {
        super.showErrorDialog(error)
        val oneTimeEvent = when {
            isCommonError(error) -> null
            // Show toast with error 206 when device catch error when load more
            error is SearchSvodLoadMoreNetworkError -> PLSearchOneTimeEvent.ShowLoadMoreNetworkErrorToast(DialogCode.CODE_206)
            // Handle load more errors and other unexpected errors
            error is SearchSvodLoadMoreError -> PLSearchOneTimeEvent.ShowLoadMoreErrorToast(DialogCode.CODE_207)
            else -> PLSearchOneTimeEvent.ShowErrorDialog(DialogCode.CODE_701)
        }
        oneTimeEvent?.let { _oneTimeEvent.postValue(it) }
    }

}
