/*
 * Keeps the favorites screen's rows in _dataList and publishes a copy to favoriteItems after every
 * change. loadFirstPage resets paging and launches loadPage on favoriteCoroutineScope. loadPage
 * appends each page and leaves at most one trailing empty or load-more row, while nextOffset and
 * maxCount decide whether more can be loaded. A delete runs from requestDelete, which removes the
 * row, to setPendingDelete or release, which send it to the server; onFavoriteItemClicked undoes
 * it, and deleteOnServer restores the row on failure. Taps and errors reach the screen as
 * FavoriteListOneTimeEvent values, errorEvent and the inherited load states.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.BookmarkListApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.FavoriteListItem
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist.FavoriteListUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListItemData
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListLoadMoreItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.isUnextPackContent
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The favorites list: loads it page by page, opens a favorite, and deletes one with an undo. A
 * deleted row leaves the list at once but stays on the server until the undo is no longer
 * offered (setPendingDelete) or the screen goes away (release).
 */
class FavoriteListViewModel(
    private val favoriteListUseCase: FavoriteListUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    companion object {
        /**
         * Page length sent to the server. A page shorter than this ends paging (see loadPage).
         */
        const val PAGE_SIZE = 20
        /**
         * The sort and flag values are passed to getFavoriteList unchanged, as strings.
         */
        private const val SORT_TYPE = "1"
        private const val SORT_ORDER = "1"
        private const val UNEXT_FLAG = "1"
        /**
         * onItemClick compares this with both contentId and parentId to route a tap to
         * ShowPLDetailContent.
         */
        private const val PL_CONTENT_ID = "252451"
    }

    /**
     * Working list that the methods edit in place. Only copies made with toList() are posted, so
     * neither observers nor the adapter ever hold this mutable instance.
     */
    private val _dataList = ArrayList<FavoriteListAdapterItem>()
    private val _favoriteItems = MutableLiveData<List<FavoriteListAdapterItem>>()
    val favoriteItems: LiveData<List<FavoriteListAdapterItem>> = _favoriteItems

    private val _oneTimeEvents = MutableLiveData<FavoriteListOneTimeEvent>()
    val oneTimeEvents: LiveData<FavoriteListOneTimeEvent> = _oneTimeEvents.asLiveEvent()

    /**
     * Starts with both texts empty.
     */
    val errorEvent = MutableLiveData(FavoriteListErrorEvent())
    /**
     * Both start from the stored token and id and then follow loginObserver.
     */
    val isLoggedIn = MutableLiveData(RTVUtils.hasStoredTokenAndId())
    val showLoginButton = MutableLiveData(!RTVUtils.hasStoredTokenAndId())

    /**
     * Kept in a field so that onCleared removes the same lambda instance that init registered.
     */
    private val loginObserver: (Boolean) -> Unit = {
        isLoggedIn.postValue(it)
        showLoginButton.postValue(!it)
    }

    /** Its own Job, so a reload can drop the running page requests without ending viewModelScope. */
    private val favoriteCoroutineScope = CoroutineScope(viewModelScope.coroutineContext + Job())

    /**
     * nextOffset counts the favorites fetched so far and is the offset of the next request.
     * maxCount is the total, so loading stops once the two meet.
     */
    private var nextOffset = 0
    private var maxCount = 0
    /**
     * The row removed by requestDelete whose server delete hasn't been sent yet, or null when
     * there is none.
     */
    private var pendingDelete: FavoriteListItemData? = null

    init {
        LoginStatus.addObserver(loginObserver)
    }

    /**
     * Example: 20 fetched out of a total of 45 gives true. Once a page brings nextOffset to 45, it
     * gives false.
     */
    fun canLoadMore(): Boolean = nextOffset < maxCount

    /** Reloads the list when somebody has logged in. */
    fun loadFavoriteList() = loadFirstPage()

    /** Clears the list and loads the first page (or the empty row when nobody is logged in). */
    fun loadFirstPage() {
        // Cancels page requests still running from an earlier load before the offsets and the list
        // are reset.
        favoriteCoroutineScope.coroutineContext.cancelChildren()
        nextOffset = 0
        maxCount = 0
        _dataList.clear()
        // The empty copy clears the screen at once, before any result arrives.
        _favoriteItems.postValue(_dataList.toList())
        errorEvent.postValue(FavoriteListErrorEvent())

        // hasStoredTokenAndId is checked here, not the isLoggedIn LiveData. Without a stored token
        // and id, no request is sent.
        if (!RTVUtils.hasStoredTokenAndId()) {
            showEmptyState()
            return
        }
        // When offline, this shows the full error state with CODE_111 instead of sending a
        // request.
        if (!ConnectivityUtils.isConnected()) {
            showLoadError(OfflineError(), DialogCode.CODE_111)
            return
        }
        mutableLoadingState.postValue(LoadState.Loading)
        mutablePagingLoadState.postValue(PagingLoadState.Loading)
        favoriteCoroutineScope.launch { loadPage(isFirstPage = true) }
    }

    fun loadMore() {
        // Returns without a request once every favorite is fetched, and also before a first page
        // has set maxCount (0 < 0 is false).
        if (!canLoadMore()) return
        if (!ConnectivityUtils.isConnected()) {
            // Offline here only posts a toast; the rows already shown stay.
            _oneTimeEvents.postValue(FavoriteListOneTimeEvent.ShowLoadMoreNetworkErrorToast(DialogCode.CODE_111))
            return
        }
        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)
        favoriteCoroutineScope.launch { loadPage(isFirstPage = false) }
    }

    private suspend fun loadPage(isFirstPage: Boolean) {
        // Requests PAGE_SIZE favorites starting at nextOffset, so nextOffset must already count
        // every row fetched.
        when (val result = favoriteListUseCase.getFavoriteList(
            nextOffset.toString(), PAGE_SIZE.toString(), SORT_TYPE, SORT_ORDER, UNEXT_FLAG
        )) {
            is TaskResult.Success -> {
                val page = result.value.favouriteList.map { it.toItemData() }
                // A total that can't be parsed becomes 0, so paging stops after this page.
                maxCount = result.value.maxCount.toIntOrNull() ?: 0
                // Example: with a total of 45, a second page of 20 makes nextOffset 40. A third
                // page of 5 brings it to 45, and because that page is short, maxCount is set to 45
                // and no footer is added.
                nextOffset += page.size
                // A short page means the server has nothing more, whatever max_count says.
                if (page.size < PAGE_SIZE) maxCount = nextOffset
                // The old footer or empty row is dropped first, so new favorites follow the
                // earlier ones and at most one such row ends the list.
                _dataList.removeAll { it is FavoriteListLoadMoreItemData || it is FavoriteListEmptyItemData }
                _dataList.addAll(page)
                // When no rows are left at all, the empty row is added. Otherwise the footer is
                // added only while more favorites remain.
                if (_dataList.isEmpty()) {
                    _dataList.add(FavoriteListEmptyItemData())
                } else if (canLoadMore()) {
                    _dataList.add(FavoriteListLoadMoreItemData())
                }
                _favoriteItems.postValue(_dataList.toList())
                // The state is Loaded only if at least one favorite row exists, and Empty
                // otherwise.
                mutableLoadingState.postValue(if (_dataList.any { it is FavoriteListItemData }) LoadState.Loaded else LoadState.Empty)
                mutablePagingLoadState.postValue(if (isFirstPage) PagingLoadState.Loaded else PagingLoadState.AddMoreLoaded)
            }
            is TaskResult.Failure -> {
                val error = result.value
                when {
                    // Maintenance shows the full error state with CODE_101, whichever page failed.
                    error is SystemMaintenance -> {
                        showLoadError(error, DialogCode.CODE_101)
                    }
                    // An authentication error code replaces the list with the empty row and opens
                    // the AuthenticationError dialog.
                    extractErrorCode(error) == BookmarkListApiErrorCode.ERROR_AUTHENTICATION.code -> {
                        showEmptyState()
                        showErrorDialog(AuthenticationError())
                    }
                    // A failed first page replaces the list with the full error state and
                    // CODE_108.
                    isFirstPage -> showLoadError(error, DialogCode.CODE_108)
                    else -> {
                        // A failed later page keeps the rows and footer already shown. It is
                        // reported as a paging error and a toast, and nextOffset is unchanged, so
                        // a new loadMore asks for the same page.
                        mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(error))
                        _oneTimeEvents.postValue(FavoriteListOneTimeEvent.ShowLoadMoreErrorToast(DialogCode.CODE_108))
                    }
                }
            }
        }
    }

    /**
     * Maps the server model to a row. A null id, type, parent or rating becomes an empty string,
     * the title falls back to name when nameTitle is empty, and the row is playable only when
     * isActive equals "1".
     */
    private fun FavoriteListItem.toItemData() = FavoriteListItemData(
        favoriteId = id,
        contentId = content.id ?: "",
        contentTypeId = content.type ?: "",
        parentId = content.parentId ?: "",
        productionTitle = content.nameTitle.ifEmpty { content.name ?: "" },
        thumbnailUrl = content.imageUrlThumb,
        pointAve = content.pointAve ?: "",
        isPlayable = content.isActive == "1"
    )

    /**
     * Replaces everything with the single empty row. Used when nobody is logged in and on
     * authentication errors.
     */
    private fun showEmptyState() {
        _dataList.clear()
        _dataList.add(FavoriteListEmptyItemData())
        _favoriteItems.postValue(_dataList.toList())
        mutableLoadingState.postValue(LoadState.Empty)
        mutablePagingLoadState.postValue(PagingLoadState.Empty)
    }

    /**
     * Clears the rows and fills errorEvent from the code's title and message resources, using an
     * empty string where an id is missing. It then also opens the dialog for the error itself.
     */
    private fun showLoadError(error: TaskError, code: DialogCode) {
        _dataList.clear()
        _favoriteItems.postValue(_dataList.toList())
        errorEvent.postValue(
            FavoriteListErrorEvent(
                errorTitle = code.titleId?.let { StringUtils.getFormattedString(it) } ?: "",
                errorMessage = code.messageId?.let { StringUtils.getFormattedString(it) } ?: ""
            )
        )
        mutableLoadingState.postValue(LoadState.Error(error))
        mutablePagingLoadState.postValue(PagingLoadState.Error(error))
        showErrorDialog(error)
    }

    fun onLoginClick() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvents.postValue(FavoriteListOneTimeEvent.OpenLogin)
        }
    }

    /**
     * Checked in this order: offline opens a dialog and posts nothing; then isUnextPackContent;
     * then PL_CONTENT_ID matching the parent or content id; otherwise the detail screen with the
     * row's ids and playable flag.
     */
    fun onItemClick(data: FavoriteListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            val event = when {
                !ConnectivityUtils.isConnected() -> {
                    showErrorDialog(OfflineError())
                    null
                }
                data.contentId.isUnextPackContent() -> FavoriteListOneTimeEvent.ShowUnextEndDateContent
                data.parentId == PL_CONTENT_ID || data.contentId == PL_CONTENT_ID ->
                    FavoriteListOneTimeEvent.ShowPLDetailContent
                else -> FavoriteListOneTimeEvent.ShowDetailContent(data.contentId, data.contentTypeId, data.isPlayable)
            }
            event?.let { _oneTimeEvents.postValue(it) }
        }
    }

    fun onDeleteClick(data: FavoriteListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvents.postValue(FavoriteListOneTimeEvent.DeleteFavorite(data))
        }
    }

    /** Takes the row out of the list; it waits as the pending delete until the undo ends. */
    fun requestDelete(item: FavoriteListItemData) {
        // indexOf uses data-class equality, so a copy with the same fields is found too. The index
        // is where putBack later reinserts the row, and an item not in the list gets -1, which
        // putBack raises to 0.
        item.previousIndex = _dataList.indexOf(item)
        _dataList.remove(item)
        // When no favorite row remains, the list is reduced to the single empty row.
        if (_dataList.none { it is FavoriteListItemData }) {
            _dataList.clear()
            _dataList.add(FavoriteListEmptyItemData())
        }
        pendingDelete = item
        _favoriteItems.postValue(_dataList.toList())
    }

    /** Deletes the waiting favorite on the server (the undo is over) and waits for [item] instead. */
    fun setPendingDelete(item: FavoriteListItemData?) {
        // Example: while A is waiting, passing B deletes A on the server and leaves B waiting.
        // Passing A again sends nothing, and passing null sends A and leaves nothing waiting.
        pendingDelete?.takeIf { it != item }?.let { deleteOnServer(it) }
        pendingDelete = item
    }

    /** The undo: puts the waiting favorite back where it was; nothing is sent to the server. */
    fun onFavoriteItemClicked(item: FavoriteListItemData) {
        // The rows are matched by equals, so only the waiting row can be restored; any other tap
        // is ignored.
        if (pendingDelete != item) return
        putBack(item)
        pendingDelete = null
    }

    /** Drops the waiting delete (the favorite stays on the server) and loads the list again (pull to refresh). */
    fun cancelDelete() {
        pendingDelete = null
        loadFirstPage()
    }

    private fun putBack(item: FavoriteListItemData) {
        // Any empty row goes first, so the restored favorite is never shown next to it.
        _dataList.removeAll { it is FavoriteListEmptyItemData }
        // The index is capped at the number of favorite rows, so the row never lands after the
        // load-more footer. Example: [A, B, footer] with C's previousIndex 2 becomes [A, B, C,
        // footer]. A previousIndex of 5 would also give 2.
        val index = item.previousIndex.coerceIn(0, _dataList.count { it is FavoriteListItemData })
        _dataList.add(index, item)
        _favoriteItems.postValue(_dataList.toList())
    }

    /**
     * Runs on viewModelScope unless release passes another scope.
     */
    private fun deleteOnServer(item: FavoriteListItemData, scope: CoroutineScope = viewModelScope) {
        scope.launch {
            when (favoriteListUseCase.deleteFavorite(item.favoriteId)) {
                is TaskResult.Success -> {
                    // Accounts for one fewer favorite on the server. For example, nextOffset 20
                    // and maxCount 45 become 19 and 44, so the next page request starts one row
                    // earlier. Neither value goes below 0.
                    maxCount = (maxCount - 1).coerceAtLeast(0)
                    nextOffset = (nextOffset - 1).coerceAtLeast(0)
                }
                is TaskResult.Failure -> {
                    // On failure the row returns to its old place and the delete error dialog is
                    // requested.
                    putBack(item)
                    _oneTimeEvents.postValue(FavoriteListOneTimeEvent.ShowDeleteErrorDialog(DialogCode.CODE_112))
                }
            }
        }
    }

    /** The screen is going away: a waiting delete is carried out on the application's scope. */
    fun release() {
        // Uses RTVApplication.applicationScope rather than viewModelScope for this last delete.
        // Any page request still running is then cancelled.
        pendingDelete?.let { deleteOnServer(it, RTVApplication.applicationScope) }
        pendingDelete = null
        favoriteCoroutineScope.coroutineContext.cancelChildren()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the addObserver call in init.
        LoginStatus.removeObserver(loginObserver)
    }
}
