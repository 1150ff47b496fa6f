/*
 * Drives a paged list of free content for one link URL. loadFreeContentList resets all state,
 * checks connectivity and the content time through the base class, and then startFirstLoad fetches
 * the genre list before fetchFreeContentList requests the first page. loadMore appends further
 * pages from nextOffset. Rows build up in _dataList and are published through dataList, while load
 * and paging progress go to the base class's state LiveData, inline error text goes to errorEvent,
 * and toasts or navigation go to oneTimeEvent. All requests run in a private coroutine scope that
 * reset cancels, so a new load or maintenance handling drops any in-flight work.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.SearchApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreContentListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreListModel
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchResult
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.TimeoutError
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent.FreeContentListUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListItemData
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListLoadMoreData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Search API system-failure and maintenance codes reset the screen and replace the error body with
 * a code-specific message, and both loading paths share the same error branches.
 */
class FreeContentListViewModel(
    private val freeContentListUseCase: FreeContentListUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    // Paging state
    private var isLoading = false
    /**
     * Offset sent with the next search request, computed as the response offset plus its count.
     * For example, offset 0 with count 20 gives 20.
     */
    private var nextOffset: Int = 0
    /**
     * True while nextOffset is below the response's maxCount. Whenever it is true after a page
     * arrives, a FreeContentListLoadMoreData marker is appended to the list.
     */
    var canLoadMore = false

    /**
     * Backing rows: content items, plus either a trailing load-more marker or a single empty
     * placeholder when the first page has no items.
     */
    private val _dataList = mutableListOf<FreeContentListAdapterItem>()
    val dataList = MutableLiveData<List<FreeContentListAdapterItem>>()
    private val _oneTimeEvent = MutableLiveData<FreeContentListOneTimeEvent?>()
    val oneTimeEvent: LiveData<FreeContentListOneTimeEvent?> = _oneTimeEvent.asLiveEvent()
    /**
     * Starts as a default FreeContentListErrorEvent, and reset posts a default one again to clear
     * any shown error.
     */
    val errorEvent = MutableLiveData(FreeContentListErrorEvent())

    /**
     * Filled by startFirstLoad and passed to every search request, including paging calls.
     */
    private val genreList = mutableListOf<GenreContentListItemModel>()
    private var linkUrl: String = ""
    /**
     * Uses viewModelScope's context but with its own Job, so it is not a child of viewModelScope.
     * Its work is cancelled only through reset, which onCleared also calls.
     */
    private val freeContentListCoroutineScope = CoroutineScope(viewModelScope.coroutineContext + Job())

    /**
     * reset runs first because it blanks linkUrl, so the new URL must be stored after it.
     */
    fun loadFreeContentList(linkUrl: String) {
        reset()
        this.linkUrl = linkUrl
        mutableLoadingState.postValue(LoadState.Loading)
        if (ConnectivityUtils.isConnected()) {
            // The first load starts only from onFinishedCallback, after the content-time check
            // completes. A maintenance result goes to handleMaintenance instead.
            getContentTime(
                coroutineScope = freeContentListCoroutineScope,
                onNeedUpdateCallback = {},
                onFinishedCallback = { _, _ -> startFirstLoad() },
                onSystemMaintenance = { handleMaintenance() }
            )
        } else {
            // When offline, the list is cleared and the CODE_111 body is shown, and no request is
            // made.
            showError(
                code = DialogCode.CODE_111,
                messageId = R.string.free_content_list_error_offline_message
            )
        }
    }

    // --- Paging ---

    fun loadMore() {
        // Blocks overlapping page requests. isLoading is cleared at the end of the coroutine or on
        // the offline branch.
        if (isLoading) {
            return
        }
        isLoading = true
        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)
        // linkUrl is empty after reset, so calling loadMore after a reset or maintenance falls
        // into the network-error branch.
        if (ConnectivityUtils.isConnected() && linkUrl.isNotEmpty()) {
            freeContentListCoroutineScope.launch {
                when (val result: TaskResult<SearchResult, TaskError> = freeContentListUseCase.getSearchFromLinkUrl(nextOffset.toString(), PAGE_COUNT.toString(), linkUrl, genreList)) {
                    is TaskResult.Success -> {
                        val offset = result.value.offset.toInt()
                        val newDataCount = result.value.count.toInt()
                        val maxCount = result.value.maxCount.toInt()
                        // Example: offset 20, count 20 and maxCount 45 give nextOffset 40, so
                        // canLoadMore is true. The next page then returns offset 40 and count 5,
                        // giving 45, so canLoadMore becomes false.
                        nextOffset = offset + newDataCount

                        val apiDataList = result.value.contentList.map {
                            FreeContentListItemData(
                                id = it.id,
                                type = it.type,
                                thumbnailUrl = it.imageUrlThumb,
                                title = it.name,
                                newLive = it.newLiveFlag.parseBooleanString(),
                                item = it
                            )
                        }

                        // The old marker is removed only when new items arrive. With an empty page
                        // it stays, and another marker is added if canLoadMore is still true.
                        if (apiDataList.isNotEmpty()) {
                            _dataList.removeAll { it is FreeContentListLoadMoreData }
                            _dataList.addAll(apiDataList)
                        }

                        canLoadMore = nextOffset < maxCount
                        if (canLoadMore) {
                            _dataList.add(FreeContentListLoadMoreData())
                        }
                        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoaded)
                    }
                    is TaskResult.Failure -> {
                        // AddMoreError is posted before any code-specific handling.
                        mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(result.value))
                        val errCode = extractErrorCode(result.value)
                        when (errCode) {
                            SearchApiErrorCode.ERROR_SYSTEM_FAILURE_1.code,
                            SearchApiErrorCode.ERROR_SYSTEM_FAILURE_2.code,
                            SearchApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                                // handleMaintenance(false) resets the screen, which posts a blank
                                // error event. The message posted next therefore replaces that
                                // blank event.
                                handleMaintenance(false)
                                errorEvent.postValue(
                                    createErrorEvent(
                                        DialogCode.CODE_703,
                                        messageId = R.string.free_content_list_result_system_failure_from_other
                                    )
                                )
                            }
                            SearchApiErrorCode.ERROR_MAINTENANCE.code -> {
                                handleMaintenance(false)
                                errorEvent.postValue(
                                    createErrorEvent(
                                        DialogCode.CODE_704,
                                        messageId = R.string.free_content_list_result_maintenance_from_other
                                    )
                                )
                            }
                            else -> {
                                // Failures without a matched API code are handled by their error
                                // type.
                                when (result.value) {
                                    is SystemMaintenance -> {
                                        handleMaintenance()
                                    }
                                    is NotFoundError -> {
                                        // Not found means no more data
                                        canLoadMore = false
                                        // NotFoundError ends paging quietly: the marker is removed
                                        // and no dialog is shown.
                                        _dataList.removeAll { it is FreeContentListLoadMoreData }
                                    }
                                    else -> showErrorDialog(FreeContentListLoadMoreError())
                                }
                            }
                        }
                    }
                }
                // Posted for every outcome. After a maintenance reset, this publishes the cleared,
                // empty list.
                dataList.postValue(_dataList)
                isLoading = false
            }
        } else {
            // Also taken when linkUrl is empty, and shows the load-more network error toast.
            mutablePagingLoadState.postValue(PagingLoadState.None)
            isLoading = false
            showErrorDialog(FreeContentListLoadMoreNetworkError())
        }
    }

    // --- User Actions ---

    fun onClickReloadData() {
        // Uses the same GLOBAL throttle tag and delay as onViewContentDetail.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            reload()
        }
    }

    fun onViewContentDetail(data: FreeContentListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
                return@throttle
            }
            val item = data.item
            val parentId = item?.parentId
            // A missing or empty item id posts a null event. Items whose parentId equals the
            // literal open the PL detail screen without ids. All other items pass the row's id,
            // type and newLive flag.
            val targetEvent = when {
                item?.id.isNullOrEmpty() -> { null }
                // Items under this parent open the PL detail screen
                parentId == "252451" -> { FreeContentListOneTimeEvent.ShowPLDetailContent }
                else -> { FreeContentListOneTimeEvent.ShowDetailContent(contentId = data.id, contentType = data.type, isNewLive = data.newLive) }
            }
            _oneTimeEvent.postValue(targetEvent)
        }
    }

    // --- Data Loading ---

    fun reload() {
        // Reuses the current linkUrl. After a reset it is empty, so startFirstLoad shows the
        // CODE_106 error.
        loadFreeContentList(linkUrl)
    }

    fun reset() {
        // cancelChildren cancels running loads but keeps the scope usable for the next load.
        freeContentListCoroutineScope.coroutineContext.cancelChildren()
        isLoading = false
        canLoadMore = false
        nextOffset = 0
        genreList.clear()
        linkUrl = ""
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
        errorEvent.postValue(FreeContentListErrorEvent())
        _dataList.clear()
    }

    /**
     * Callers pass false when they post their own, more specific error body right after.
     */
    fun handleMaintenance(showBody: Boolean = true) {
        reset()
        if (showBody) {
            errorEvent.postValue(
                createErrorEvent(
                    DialogCode.CODE_704,
                    messageId = R.string.free_search_list_error_maintenance_from_other_body
                )
            )
        }
        showErrorDialog(SystemMaintenance())
    }

    private fun startFirstLoad() {
        // Skips the load if one is already running.
        if (isLoading) return
        isLoading = true
        mutableLoadingState.postValue(LoadState.Loading)
        // Connectivity is checked again because this runs later, from the content-time callback.
        // An empty URL takes priority and shows CODE_106 rather than the offline message.
        if (!ConnectivityUtils.isConnected() || linkUrl.isEmpty()) {
            isLoading = false
            if (linkUrl.isEmpty()) {
                showError(
                    DialogCode.CODE_106,
                    messageId = R.string.free_content_list_error_msg
                )
            } else {
                showError(
                    DialogCode.CODE_111,
                    messageId = R.string.free_content_list_error_offline_message
                )
            }
            return
        }
        freeContentListCoroutineScope.launch {
            when (val genreResult = freeContentListUseCase.getGenreList()) {
                is TaskResult.Success -> {
                    genreList.clear()
                    // If the result value is not a GenreListModel, the genre list stays empty and
                    // the search still runs.
                    genreList.addAll((genreResult.value as? GenreListModel)?.genreList.orEmpty())
                    fetchFreeContentList()
                }
                is TaskResult.Failure -> {
                    // A genre failure stops the load before any search is made, and shows both the
                    // inline body and the dialog for the error.
                    genreList.clear()
                    showError(
                        DialogCode.CODE_106,
                        messageId = R.string.free_content_list_error_msg
                    )
                    showErrorDialog(genreResult.value)
                }
            }
        }
    }

    private suspend fun fetchFreeContentList() {
        // The first load always starts at offset 0, whatever paging had reached before.
        nextOffset = 0
        when (val result: TaskResult<SearchResult, TaskError> = freeContentListUseCase.getSearchFromLinkUrl(nextOffset.toString(), PAGE_COUNT.toString(), linkUrl, genreList)) {
            is TaskResult.Success -> {
                val offset = result.value.offset.toInt()
                val newDataCount = result.value.count.toInt()
                val maxCount = result.value.maxCount.toInt()
                nextOffset = offset + newDataCount

                val apiDataList = result.value.contentList.map {
                    FreeContentListItemData(
                        id = it.id,
                        type = it.type,
                        thumbnailUrl = it.imageUrlThumb,
                        title = it.name,
                        newLive = it.newLiveFlag.parseBooleanString(),
                        item = it
                    )
                }

                // The first page replaces all existing rows. An empty result becomes one
                // placeholder row, and LoadState.Empty is posted.
                _dataList.clear()
                if (apiDataList.isNotEmpty()) {
                    _dataList.addAll(apiDataList)
                } else {
                    _dataList.add(FreeContentListEmptyItemData())
                }

                canLoadMore = nextOffset < maxCount
                if (canLoadMore) {
                    _dataList.add(FreeContentListLoadMoreData())
                }

                mutableLoadingState.postValue(
                    if (apiDataList.isNotEmpty()) {
                        LoadState.Loaded
                    } else {
                        LoadState.Empty
                    }
                )
            }
            is TaskResult.Failure -> {
                mutableLoadingState.postValue(LoadState.Error(result.value))
                val errCode = extractErrorCode(result.value)
                when (errCode) {
                    SearchApiErrorCode.ERROR_SYSTEM_FAILURE_1.code,
                    SearchApiErrorCode.ERROR_SYSTEM_FAILURE_2.code,
                    SearchApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                        handleMaintenance(showBody = false)
                        errorEvent.postValue(
                            createErrorEvent(
                                DialogCode.CODE_703,
                                messageId = R.string.free_content_list_result_system_failure_from_other
                            )
                        )
                    }
                    SearchApiErrorCode.ERROR_MAINTENANCE.code -> {
                        handleMaintenance(showBody = false)
                        errorEvent.postValue(
                            createErrorEvent(
                                DialogCode.CODE_704,
                                messageId = R.string.free_content_list_result_maintenance_from_other
                            )
                        )
                    }
                    else -> {
                        when (result.value) {
                            is SystemMaintenance -> {
                                handleMaintenance()
                            }
                            is NotFoundError -> {
                                // NotFoundError shows the empty placeholder but posts
                                // LoadState.None rather than Empty.
                                mutableLoadingState.postValue(LoadState.None)
                                _dataList.clear()
                                _dataList.add(FreeContentListEmptyItemData())
                                dataList.postValue(_dataList)
                            }
                            else -> {
                                showError(
                                    DialogCode.CODE_106,
                                    messageId = R.string.free_content_list_error_msg
                                )
                                // Only a timeout adds a dialog on top of the inline CODE_106 body.
                                if (result.value is TimeoutError) {
                                    showErrorDialog(TimeoutError())
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after every branch, so isLoading is always cleared once the request returns.
        dataList.postValue(_dataList)
        isLoading = false
    }

    /**
     * Clears and publishes the list, shows the error body, and sets the loading state to None.
     */
    private fun showError(code: DialogCode, titleId: Int = -1, messageId: Int) {
        _dataList.clear()
        dataList.postValue(_dataList)
        errorEvent.postValue(createErrorEvent(code, titleId, messageId))
        mutableLoadingState.postValue(LoadState.None)
    }

    /**
     * Uses the explicit titleId if given, otherwise the code's titleResId, otherwise an empty
     * title. The message is formatted with the code's code value.
     */
    fun createErrorEvent(code: DialogCode, titleId: Int = -1, messageId: Int): FreeContentListErrorEvent {
        val title = if (titleId != -1) {
            StringUtils.getFormattedString(titleId)
        } else {
            code.titleResId?.let { StringUtils.getFormattedString(it) }.orEmpty()
        }

        val message = StringUtils.getFormattedString(messageId, code.code)

        return FreeContentListErrorEvent(title, message)
    }

    /**
     * The private scope has its own Job, so this reset is the call that cancels its pending loads.
     */
    override fun onCleared() {
        super.onCleared()
        reset()
    }

    /**
     * The base class handles the dialog. The two load-more error types also emit toasts with codes
     * 203 and 204.
     */
    override fun showErrorDialog(error: TaskError) {
        super.showErrorDialog(error)
        when (error) {
            is FreeContentListLoadMoreNetworkError -> {
                _oneTimeEvent.postValue(FreeContentListOneTimeEvent.ShowLoadMoreNetworkErrorToast(DialogCode.CODE_203))
            }
            is FreeContentListLoadMoreError -> {
                _oneTimeEvent.postValue(FreeContentListOneTimeEvent.ShowLoadMoreErrorToast(DialogCode.CODE_204))
            }
        }
    }

    companion object {
        /**
         * Page size, sent as the count string in every search request.
         */
        private const val PAGE_COUNT = 20
    }
}
