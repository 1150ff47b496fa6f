/*
 * Drives a paged search list filtered by genre, sub-genres and PR icons (always including the FREE
 * PR icon id), and publishes adapter rows, error state and one-shot navigation or toast events
 * through LiveData. fetch resets all state, stores the filters, checks connectivity and the
 * content time, and only then does firstLoad request the first page. loadMore appends later pages
 * from nextOffset, with a trailing load-more row marking that more exist. Both loads share the
 * isLoading flag, the backing _dataList and a private coroutine scope that reset cancels. Failures
 * map to full-screen error events on the first page and to toasts on later pages.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.PRIconType
import jp.co.valvilio.video.showtimeplayer.data.enums.SearchApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenre
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.TimeoutError
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchListUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchListItemData
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchListLoadMoreData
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
 * Search filters, paging position and rows are held here between calls, so retry, removeSubGenre
 * and loadMore reuse what the last fetch stored.
 */
class FreeSearchListViewModel(
    private val freeSearchListUseCase: FreeSearchListUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    /**
     * Offset for the next page request, taken from the server's returned offset plus count rather
     * than from PAGE_COUNT; reset sets it back to 0.
     */
    private var nextOffset = 0
    var canLoadMore = false
        private set

    /**
     * Backing list mutated in place by both loads; dataList is always posted this same instance,
     * so observers see each change only through a new post.
     */
    private val _dataList = ArrayList<FreeSearchListAdapterItem>()
    val dataList = MutableLiveData<List<FreeSearchListAdapterItem>>()

    private val _oneTimeEvent = MutableLiveData<FreeSearchListOneTimeEvent?>()
    val oneTimeEvent = _oneTimeEvent.asLiveEvent()

    /**
     * Starts with a default event that carries no error, and reset posts the same default to clear
     * any shown error.
     */
    val errorEvent = MutableLiveData<FreeSearchListErrorEvent?>(FreeSearchListErrorEvent())

    /**
     * Filters from the last fetch; the two lists are the caller's own instances, assigned by
     * reference, not copies.
     */
    var genreId = ""
        private set
    var subGenreList = arrayListOf<SubGenre>()
        private set
    var prIconList = arrayListOf<String>()
        private set

    /**
     * Adding a fresh Job() replaces viewModelScope's job with one that has no parent, so
     * cancelChildren in reset stops in-flight requests but leaves this scope usable for the next
     * launch.
     */
    private val coroutineScope = CoroutineScope(this.viewModelScope.coroutineContext + Job())
    private var isLoading = false

    /**
     * Order matters: jobs are cancelled before the flags and offset are cleared, so a cancelled
     * page can no longer set nextOffset or canLoadMore after this returns.
     */
    fun reset() {
        this.coroutineScope.coroutineContext.cancelChildren()
        isLoading = false
        canLoadMore = false
        nextOffset = 0
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
        errorEvent.postValue(FreeSearchListErrorEvent())
        _dataList.clear()
        dataList.postValue(_dataList)
    }

    /**
     * Repeats the search with the stored filters; fetch resets first, so the list restarts from
     * offset 0.
     */
    fun retry() {
        fetch(genreId, subGenreList, prIconList)
    }

    /**
     * Outcome by content item: no media id posts null; a parent id equal to "252451" posts
     * ShowPLDetailContent; any other or missing parent id posts ShowDetailContent with the row's
     * id, type and newLive flag.
     */
    fun onViewContentDetail(data: FreeSearchListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
            } else {
                val parentId = data.contentItem?.parentId
                val mediaId = data.contentItem?.id
                val oneTimeEvent = if (!mediaId.isNullOrEmpty()) {
                    if (!parentId.isNullOrEmpty()){
                        if (parentId == "252451") {
                            FreeSearchListOneTimeEvent.ShowPLDetailContent
                        } else FreeSearchListOneTimeEvent.ShowDetailContent(
                            data.id,
                            data.type,
                            data.newLive
                        )
                    } else FreeSearchListOneTimeEvent.ShowDetailContent(
                        data.id,
                        data.type,
                        data.newLive
                    )
                } else null

                _oneTimeEvent.postValue(oneTimeEvent)
            }
        }
    }

    /**
     * On the empty-result state the button closes the screen; otherwise it reruns the search.
     */
    fun onClickReloadData(isEmptyData: Boolean) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (isEmptyData) {
                _oneTimeEvent.postValue(FreeSearchListOneTimeEvent.CloseFreeSearchListScreen)
            } else {
                retry()
            }
        }
    }

    /**
     * Mutates the stored list, which is the caller's instance from fetch, so the caller's list
     * loses the entry too.
     */
    fun removeSubGenre(data: SubGenre) {
        subGenreList.remove(data)
        retry()
    }

    fun fetch(
        genreId: String,
        subGenres: ArrayList<SubGenre>,
        prIcons: ArrayList<String>
    ) {
        // reset runs before the new filters are stored, so a cancelled request and the old rows
        // cannot mix with the new search.
        reset()
        mutableLoadingState.postValue(LoadState.Loading)
        this.genreId = genreId
        this.subGenreList = subGenres
        this.prIconList = prIcons

        if (!ConnectivityUtils.isConnected()){
            showError(
                DialogCode.CODE_111,
                R.string.free_search_list_error_offline_title,
                R.string.free_search_list_error_offline_body
            )
            return
        }

        // The page load starts only from the second callback of the content-time check; the third
        // callback goes to maintenance handling with a blank screen.
        getContentTime(
            coroutineScope,
            {},
            { _, _ ->
                firstLoad()
            },
            {
                handleMaintenance(true)
            }
        )
    }

    /**
     * isLoading is shared with firstLoad, so a call while either request is in flight returns at
     * once.
     */
    fun loadMore() {
        if (isLoading) return
        isLoading = true

        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)

        if (!ConnectivityUtils.isConnected()) {
            mutablePagingLoadState.postValue(PagingLoadState.None)
            this.isLoading = false
            showLoadMoreErrorToast(
                DialogCode.CODE_111,
                R.string.free_search_list_error_offline_toast_body
            )
            return
        }

        coroutineScope.launch {

            // The PR icon list is sent as stored; firstLoad has already added the FREE id to it
            // once, so it needs no distinct() here.
            when (val result = freeSearchListUseCase.getSearchFromFilter(
                offset = nextOffset.toString(),
                count = PAGE_COUNT.toString(),
                genreId = genreId,
                subGenreList = subGenreList.map { it.id },
                prIconList = prIconList,
            )) {
                is TaskResult.Success -> {
                    val offset = result.value.offset.toInt()
                    val count = result.value.count.toInt()
                    val maxCount = result.value.maxCount.toInt()
                    // Worked example with maxCount 45: pages at offsets 0 and 20 each return count
                    // 20, giving newOffset 20 then 40, both below 45, so more can load; offset 40
                    // with count 5 gives 45, which is not below 45, so paging stops.
                    val newOffset = offset + count
                    nextOffset = newOffset

                    val newItems = result.value.contentList.map {
                        FreeSearchListItemData(
                            it.id,
                            it.type,
                            it.imageUrlThumb,
                            it.name,
                            it.newLiveFlag.parseBooleanString(),
                            it
                        )
                    }

                    // The old load-more row is removed only when the page brings items, and the
                    // new items go after the existing rows.
                    if (newItems.isNotEmpty()) {
                        _dataList.removeAll { it is FreeSearchListLoadMoreData }
                        _dataList.addAll(newItems)
                    }

                    updateCanLoadMore(newOffset < maxCount)
                    if (canLoadMore) {
                        // The load-more row is always the last row, so the adapter can trigger the
                        // next page when it is reached.
                        _dataList.add(FreeSearchListLoadMoreData())
                    }

                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoaded)
                }
                is TaskResult.Failure ->  {
                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(result.value))
                    // Search-API error codes are checked before the error type; a Failure that
                    // matches neither a code nor one of the listed types only posts the
                    // AddMoreError state.
                    when (extractErrorCode(result.value)) {
                        SearchApiErrorCode.ERROR_SYSTEM_FAILURE_1.code,
                        SearchApiErrorCode.ERROR_SYSTEM_FAILURE_2.code,
                        SearchApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                            showLoadMoreErrorToast(
                                DialogCode.CODE_703,
                                R.string.free_search_list_error_system_failure_from_other_toast_body
                            )
                        }
                        SearchApiErrorCode.ERROR_MAINTENANCE.code -> {
                            showLoadMoreErrorToast(
                                DialogCode.CODE_704,
                                R.string.free_search_list_error_maintenance_from_other_toast_body
                            )
                        }
                        else -> {
                            when (result.value) {
                                is SystemMaintenance -> {
                                    // Maintenance during paging calls reset, which clears every
                                    // loaded row, and shows the dialog without the blank-screen
                                    // event.
                                    handleMaintenance(false)
                                }
                                is NotFoundError -> {
                                    showLoadMoreErrorToast(
                                        DialogCode.CODE_108,
                                        R.string.free_search_list_error_notfound_toast_body
                                    )
                                }
                                is ApiError -> {
                                    // HTTP status picks the toast code; any status other than 400,
                                    // 403 or 500 uses CODE_407 with the internal-error text.
                                    when((result.value as ApiError).code) {
                                        400 -> {
                                            showLoadMoreErrorToast(
                                                DialogCode.CODE_112,
                                                R.string.free_search_list_bad_request_error_toast_body
                                            )
                                        }
                                        403 -> {
                                            showLoadMoreErrorToast(
                                                DialogCode.CODE_113,
                                                R.string.free_search_list_forbidden_error_toast_body
                                            )
                                        }
                                        500 -> {
                                            showLoadMoreErrorToast(
                                                DialogCode.CODE_114,
                                                R.string.free_search_list_internal_error_toast_body
                                            )
                                        }
                                        else -> {
                                            showLoadMoreErrorToast(
                                                DialogCode.CODE_407,
                                                R.string.free_search_list_internal_error_toast_body
                                            )
                                        }
                                    }
                                }
                                is NetworkError -> {
                                    showLoadMoreErrorToast(
                                        DialogCode.CODE_106,
                                        R.string.free_search_list_error_network_toast_body
                                    )
                                }
                                is TimeoutError -> {
                                    showLoadMoreErrorToast(
                                        DialogCode.CODE_107,
                                        R.string.free_search_list_error_timeout_toast_body
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {}
            }

            dataList.postValue(_dataList)
            // Cleared inside the coroutine; reset() clears it as well when it cancels a request.
            this@FreeSearchListViewModel.isLoading = false
        }
    }

    /**
     * Called only from fetch's content-time callback; its guard and connectivity check repeat
     * those of loadMore for the first page.
     */
    private fun firstLoad() {
        if (isLoading) return
        isLoading = true

        mutableLoadingState.postValue(LoadState.Loading)

        if (!ConnectivityUtils.isConnected()) {
            isLoading = false
            showError(
                DialogCode.CODE_111,
                R.string.free_search_list_error_offline_title,
                R.string.free_search_list_error_offline_body
            )
            return
        }

        coroutineScope.launch {

            // The screen's own list is mutated, so the FREE id is added to the caller's list too,
            // once, so that the next pages and a retry send it once.
            if (PRIconType.FREE.id !in prIconList) prIconList.add(PRIconType.FREE.id)

            // distinct() also removes any duplicate ids the caller placed in the list.
            when (val result = freeSearchListUseCase.getSearchFromFilter(
                offset = nextOffset.toString(),
                count = PAGE_COUNT.toString(),
                genreId = genreId,
                subGenreList = subGenreList.map { it.id },
                prIconList = prIconList.distinct(),
            )) {
                is TaskResult.Success -> {
                    val offset = result.value.offset.toInt()
                    val count = result.value.count.toInt()
                    val maxCount = result.value.maxCount.toInt()
                    val newOffset = offset + count
                    nextOffset = newOffset

                    val newItems = result.value.contentList.map {
                        FreeSearchListItemData(
                            it.id,
                            it.type,
                            it.imageUrlThumb,
                            it.name,
                            it.newLiveFlag.parseBooleanString(),
                            it
                        )
                    }

                    // The first page replaces the rows rather than appending to them.
                    _dataList.clear()
                    if (newItems.isNotEmpty()) {
                        _dataList.addAll(newItems)
                    } else {
                        // showEmptyList posts LoadState.None, but the post below then sets
                        // LoadState.Empty, so Empty is the final state.
                        showEmptyList()
                    }

                    updateCanLoadMore(newOffset < maxCount)
                    if (canLoadMore) {
                        _dataList.add(FreeSearchListLoadMoreData())
                    }

                    mutableLoadingState.postValue(
                        if (newItems.isNotEmpty()) LoadState.Loaded else LoadState.Empty
                    )
                }
                is TaskResult.Failure ->  {
                    // Because handleMaintenance calls reset, the system-failure and maintenance
                    // branches below end with LoadState.None instead of this Error.
                    mutableLoadingState.postValue(LoadState.Error(result.value))
                    _dataList.clear()
                    dataList.postValue(_dataList)

                    val errorCode = extractErrorCode(result.value)
                    when (errorCode) {
                        SearchApiErrorCode.ERROR_SYSTEM_FAILURE_1.code,
                        SearchApiErrorCode.ERROR_SYSTEM_FAILURE_2.code,
                        SearchApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                            // The error event is posted after handleMaintenance because its reset
                            // posts an empty error event, which this one must replace.
                            handleMaintenance(false)
                            errorEvent.postValue(
                                buildErrorEvent(
                                    DialogCode.CODE_703,
                                    descriptionResId = R.string.free_search_list_error_system_failure_from_other_body
                                )
                            )
                        }
                        SearchApiErrorCode.ERROR_MAINTENANCE.code -> {
                            handleMaintenance(false)
                            errorEvent.postValue(
                                buildErrorEvent(
                                    DialogCode.CODE_704,
                                    descriptionResId = R.string.free_search_list_error_maintenance_from_other_body
                                )
                            )
                        }
                        else -> {
                            when (result.value) {
                                is SystemMaintenance -> {
                                    // A SystemMaintenance error on the first page shows the
                                    // blank-screen message as well as the maintenance dialog.
                                    handleMaintenance(true)
                                }
                                is NotFoundError -> {
                                    errorEvent.postValue(
                                        buildErrorEvent(
                                            DialogCode.CODE_108,
                                            R.string.free_search_error_notfound_title,
                                            R.string.free_search_error_notfound_body
                                        )
                                    )
                                }
                                is ApiError -> {
                                    when((result.value as ApiError).code) {
                                        400 -> {
                                            errorEvent.postValue(
                                                buildErrorEvent(
                                                    DialogCode.CODE_112,
                                                    R.string.free_search_list_bad_request_error_title,
                                                    R.string.free_search_list_bad_request_error_body
                                                )
                                            )
                                        }
                                        403 -> {
                                            errorEvent.postValue(
                                                buildErrorEvent(
                                                    DialogCode.CODE_113,
                                                    R.string.free_search_list_forbidden_error_title,
                                                    R.string.free_search_list_forbidden_error_body
                                                )
                                            )
                                        }
                                        500 -> {
                                            errorEvent.postValue(
                                                buildErrorEvent(
                                                    DialogCode.CODE_114,
                                                    R.string.free_search_list_internal_error_title,
                                                    R.string.free_search_list_internal_error_body
                                                )
                                            )
                                        }
                                        else -> {
                                            // Any status other than 400, 403 or 500 uses CODE_407
                                            // with the forbidden title and body.
                                            errorEvent.postValue(
                                                buildErrorEvent(
                                                    DialogCode.CODE_407,
                                                    R.string.free_search_list_forbidden_error_title,
                                                    R.string.free_search_list_forbidden_error_body
                                                )
                                            )
                                        }
                                    }
                                }
                                is NetworkError -> {
                                    errorEvent.postValue(
                                        buildErrorEvent(
                                            DialogCode.CODE_106,
                                            descriptionResId = R.string.free_search_list_error_network_body
                                        )
                                    )
                                }
                                is TimeoutError -> {
                                    errorEvent.postValue(
                                        buildErrorEvent(
                                            DialogCode.CODE_107,
                                            descriptionResId = R.string.free_search_list_error_timeout_body
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                else -> {}
            }

            // Runs after both result branches, so the list is posted and the guard cleared whether
            // the page loaded or failed.
            dataList.postValue(_dataList)
            isLoading = false
        }
    }

    /**
     * Public setter for canLoadMore, whose own setter is private.
     */
    fun updateCanLoadMore(value: Boolean) {
        canLoadMore = value
    }

    /**
     * The isEmptyData flag is what makes onClickReloadData close the screen instead of retrying.
     */
    private fun showEmptyList() {
        mutableLoadingState.postValue(LoadState.None)
        _dataList.clear()
        errorEvent.postValue(
            FreeSearchListErrorEvent(
                message = StringUtils.getFormattedString(R.string.free_search_list_empty_text),
                isEmptyData = true,
            )
        )
        dataList.postValue(_dataList)
    }

    /**
     * Used when offline before any request, so it clears the rows itself instead of relying on a
     * failure branch.
     */
    private fun showError(code: DialogCode, titleResId:Int, descriptionResId:Int) {
        _dataList.clear()
        dataList.postValue(_dataList)
        errorEvent.postValue(buildErrorEvent(code, titleResId, descriptionResId))
        mutableLoadingState.postValue(LoadState.None)
    }

    /**
     * reset runs first and posts an empty error event, so the blank-screen event is posted after
     * it to stay visible.
     */
    fun handleMaintenance(showBlankScreen: Boolean) {
        reset()
        if (showBlankScreen) {errorEvent.postValue(
            buildErrorEvent(
                DialogCode.CODE_106,
                descriptionResId = R.string.free_content_list_error_msg
            )
        ) }
        this.showErrorDialog(SystemMaintenance())
    }

    /**
     * The dialog code's number is formatted into the message, so the toast shows which error
     * occurred.
     */
    fun showLoadMoreErrorToast(code: DialogCode, descriptionResId: Int) {
        _oneTimeEvent.postValue(FreeSearchListOneTimeEvent.ShowLoadMoreErrorToast(
            StringUtils.getFormattedString(descriptionResId, code.code)
        ))
    }

    /**
     * For example, buildErrorEvent(CODE_106, descriptionResId = d) keeps the -1 default, so the
     * title comes from CODE_106's own title resource or is empty, and the message is d formatted
     * with CODE_106's code.
     */
    fun buildErrorEvent(
        code: DialogCode,
        titleResId: Int = -1,
        descriptionResId: Int
    ): FreeSearchListErrorEvent {
        // Without an explicit title, fall back to the dialog code's own title, or an empty one
        val title = if (titleResId != -1) StringUtils.getFormattedString(titleResId)
                    else code.titleResId?.let { StringUtils.getFormattedString(it.toInt()) ?: "" } ?: ""
        val description = StringUtils.getFormattedString(descriptionResId, code.code)
        return FreeSearchListErrorEvent(title = title, message = description)
    }

    /**
     * The lists may be the caller's instances from fetch, so clearing them here also empties the
     * caller's lists.
     */
    override fun onCleared() {
        super.onCleared()
        reset()
        genreId = ""
        subGenreList.clear()
        prIconList.clear()
    }

    companion object {
        /**
         * Sent as the count parameter of every page request; nextOffset advances by the server's
         * returned count, not by this value.
         */
        private const val PAGE_COUNT = 20 // loading amount each time
    }
}
