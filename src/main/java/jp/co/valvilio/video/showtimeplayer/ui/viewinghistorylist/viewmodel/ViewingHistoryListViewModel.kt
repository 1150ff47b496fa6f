/*
 * Backs the viewing-history list screen. It loads entries from the server or from the locally
 * stored history, keeps them in `_dataList` and republishes that list through `dataList` after
 * each change. Deleting an item has two steps: `removeDeletedViewingHistoryItemFromList` hides the
 * item and keeps it pending, then `putBackDeletedViewingHistoryItemToList` restores it, or
 * `deleteViewingHistoryItem`, `refresh` or `onCleared` sends the delete to the server. All
 * requests run in `playHistoryCoroutineScope`, so `cancelPlayHistoryRequests` can drop them
 * without touching other work in `viewModelScope`. The `isLoading` flag keeps history loads and
 * deletes from overlapping.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.PlayHistoryApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.enums.PlayHistoryDeleteApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.enums.UserInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryContentList
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.NeedUpdateVersionAppError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.viewinghistory.ViewingHistoryListUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.adapter.ViewingHistoryListItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.PlayHistoryUtil
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * `contentTimeUseCase` is also handed to `BaseViewModel`, which uses it in `getContentTime` during
 * `fetchLocalDataOnlyOnce`.
 */
class ViewingHistoryListViewModel(
    private val viewingHistoryListUseCase: ViewingHistoryListUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
): BaseViewModel(contentTimeUseCase) {

    /**
     * Backing list for the adapter, changed in place and posted to `dataList` after each change.
     * After a completed load or delete it holds either real items or a single
     * `ViewingHistoryListEmptyItemData` placeholder, never both.
     */
    private val _dataList: ArrayList<ViewingHistoryListAdapterItem> = ArrayList()
    /**
     * Receives the same `_dataList` instance each time it is posted, not a snapshot.
     */
    val dataList: MutableLiveData<List<ViewingHistoryListAdapterItem>> = MutableLiveData()

    /**
     * Navigation and dialog requests, exposed through `asLiveEvent` as `oneTimeEvent`.
     */
    private val _oneTimeEvent: MutableLiveData<ViewingHistoryListOneTimeEvent> =
        MutableLiveData()
    val oneTimeEvent: LiveData<ViewingHistoryListOneTimeEvent> =
        _oneTimeEvent.asLiveEvent()

    /**
     * Starts as a default `ViewingHistoryListErrorEvent`. The fetch methods post a fresh default
     * to clear it, and `createErrorEvent` builds the filled-in versions.
     */
    val errorEvent = MutableLiveData(
        ViewingHistoryListErrorEvent()
    )

    /**
     * Seeded from the stored token and id, then kept current by `loginObserver`.
     */
    val isLoggedIn = MutableLiveData<Boolean>(RTVUtils.hasStoredTokenAndId())

    /**
     * Uses `postValue` so `LoginStatus` may call it from any thread. It is registered in `init`
     * and removed in `onCleared`.
     */
    private val loginObserver: (Boolean) -> Unit = {
        isLoggedIn.postValue(it)
    }

    /**
     * Uses its own `Job`, a child of the `viewModelScope` job. It is cancelled when the ViewModel
     * is cleared, but `cancelChildren` on it stops only the play-history work launched here.
     */
    private val playHistoryCoroutineScope: CoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + Job(viewModelScope.coroutineContext[Job]))

    /**
     * Item hidden from the list but not yet deleted on the server. It also carries `previousIndex`
     * so it can be put back in place.
     */
    private var deletedViewingHistoryItem: ViewingHistoryListItemData?= null

    //AVOID SPAM REQUEST
    private var isLoading = false

    /**
     * Guards `loadPlayHistory`, `deleteViewingHistoryItem` and `onDeleteViewingHistoryItem`. It is
     * reset by each of these paths when they finish and by `cancelPlayHistoryRequests`.
     */
    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    /**
     * Registration is paired with `removeObserver` in `onCleared`.
     */
    init {
        LoginStatus.addObserver(loginObserver)
    }

    /**
     * Checks the user info before loading the history. On success, or on any failure other than
     * maintenance or an authentication error, it loads the server history when a token and id are
     * stored and shows the empty state otherwise.
     */
    private fun loadProductInfo() {
        if (!ConnectivityUtils.isConnected()) {
            showLoadError()
        } else {
            playHistoryCoroutineScope.launch {
                val result = userInfoUseCase.getUserInfo()
                if (result is TaskResult.Success) {
                    if (RTVUtils.hasStoredTokenAndId()) {
                        loadPlayHistory()
                    } else {
                        showEmptyState()
                    }
                } else if (result is TaskResult.Failure) {
                    if (result.value is SystemMaintenance) {
                        showSystemMaintenance()
                    } else {
                        // Any failure value that is not `SystemMaintenance` is cast to `TaskError`
                        // so its error code can be read.
                        val error = result.value as TaskError
                        when (extractErrorCode(error)) {
                            UserInfoApiErrorCode.ERROR_AUTHENTICATION.code -> {
                                handleAuthenticationError()
                            }

                            else -> {
                                if (RTVUtils.hasStoredTokenAndId()) {
                                    loadPlayHistory()
                                } else {
                                    showEmptyState()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once while a load or delete is in flight, so repeated triggers don't send
     * duplicate requests. `isLoading` is cleared once the result has been posted.
     */
    private fun loadPlayHistory() {
        if (!isLoading) {
            setLoading(true)
            mutableLoadingState.postValue(LoadState.Loading)

            if (!ConnectivityUtils.isConnected()) {
                setLoading(false)
                mutableLoadingState.postValue(LoadState.None)
                showLoadError()
            } else {
                playHistoryCoroutineScope.launch {
                    when (val result = viewingHistoryListUseCase.getPlayHistoryList()) {
                        is TaskResult.Success -> {
                            // Maps each server entry to a list row. `progress` is truncated by
                            // `toInt`, and a missing `newLiveFlag` becomes false.
                            val list = mutableListOf<ViewingHistoryListItemData>()
                            (result.value as PlayHistoryResult).contentList.forEach {
                                list.add(
                                    ViewingHistoryListItemData(
                                        it.content.id,
                                        it.content.type,
                                        it.content.imageUrlThumb,
                                        it.content.nameTitle,
                                        it.content.progress.toInt(),
                                        it.content.newLiveFlag?.parseBooleanString() ?: false
                                    )
                                )
                            }

                            // An empty result becomes one placeholder row and `LoadState.Empty`;
                            // otherwise the state is `LoadState.Loaded`.
                            _dataList.clear()
                            if (list.isNotEmpty()) {
                                _dataList.addAll(list)
                            } else {
                                _dataList.add(ViewingHistoryListEmptyItemData())
                            }

                            mutableLoadingState.postValue(
                                if (list.isNotEmpty()) LoadState.Loaded else LoadState.Empty
                            )
                        }

                        is TaskResult.Failure -> {
                            // On failure the list is emptied and the CODE_106 error event and
                            // `LoadState.Error` are posted before the specific failure is handled
                            // below.
                            _dataList.clear()

                            errorEvent.postValue(
                                createErrorEvent(
                                    DialogCode.CODE_106,
                                    R.string.viewing_history_error_msg
                                )
                            )
                            mutableLoadingState.postValue(LoadState.Error(result.value))

                            when {
                                result.value is SystemMaintenance -> {
                                    showSystemMaintenance()
                                }

                                extractErrorCode(result.value) ==
                                        PlayHistoryApiErrorCode.ERROR_AUTHENTICATION.code -> {
                                    handleAuthenticationError()
                                }

                                else -> {
                                    showErrorDialog(result.value)
                                }
                            }
                        }
                    }
                    // Runs after either branch, so the list is posted and `isLoading` is released
                    // whether or not the load succeeded.
                    dataList.postValue(_dataList)
                    setLoading(false)
                }
            }
        }
    }

    /**
     * Full reload entry point. It cancels pending requests, clears the list and the error event
     * and shows loading. It then fetches the server time to check the app version before going
     * through `loadProductInfo`. Clearing `isLoading` during the cancel lets the later
     * `loadPlayHistory` run.
     */
    fun fetchViewingHistory() {
        cancelPlayHistoryRequests()

        _dataList.clear()
        dataList.postValue(_dataList)

        errorEvent.postValue(ViewingHistoryListErrorEvent())

        mutableLoadingState.postValue(LoadState.Loading)

        // When offline, `showLoadError` sets the state back to `None` and posts the CODE_111
        // event.
        if (!ConnectivityUtils.isConnected()) {
            showLoadError()
        } else {
            playHistoryCoroutineScope.launch {
                when (val result = contentTimeUseCase.getCurrentTime()) {
                    is TaskResult.Failure -> {
                        // A time-check failure blocks loading only for maintenance. Other failures
                        // still go on to load.
                        if (result.value is SystemMaintenance) {
                            showSystemMaintenance()
                        } else {
                            loadProductInfo()
                        }
                    }

                    is TaskResult.Success -> {
                        val value =
                            (result.value as ContentTimeResult).androidVersionCode.toLong()
                        //check force update
                        when {
                            // The list still loads when the app is outdated, with the update
                            // dialog added. Example: installed code 120 and server
                            // `androidVersionCode` 125 gives 120 < 125, so both calls run; with
                            // 125 and 125 only the load runs.
                            RTVUtils.getVersionCode() < value -> {
                                loadProductInfo()
                                showErrorDialog(NeedUpdateVersionAppError())
                            }

                            else -> {
                                loadProductInfo()
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Builds the list from the history saved in shared preferences, with the same mapping as the
     * server path. Unlike `loadPlayHistory`, it posts `LoadState.Loaded` even when only the
     * placeholder is shown.
     */
    private fun loadLocalViewingHistory() {
        val preference: RTVSharedPreference =
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        val playHistoryList: ArrayList<PlayHistoryContentList> =
            PlayHistoryUtil.parsePlayHistoryList(
                preference.playHistoryList
            )
        val contentData: List<ViewingHistoryListItemData> =
            playHistoryList.map { item ->
                ViewingHistoryListItemData(
                    id = item.content.id,
                    type = item.content.type,
                    thumbnailUrl = item.content.imageUrlThumb,
                    title = item.content.nameTitle,
                    progress = item.content.progress.toInt(),
                    newLiveFlag = item.content.newLiveFlag?.parseBooleanString()
                        ?: false
                )
            }

        _dataList.clear()
        if (contentData.isNotEmpty()) {
            _dataList.addAll(contentData)
        } else {
            _dataList.add(ViewingHistoryListEmptyItemData())
        }

        //POST DATA
        dataList.postValue(_dataList)

        mutableLoadingState.postValue(LoadState.Loaded)
    }

    /**
     * Same reset steps as `fetchViewingHistory`, but it ends in the local history and not a server
     * history request. The version check goes through `BaseViewModel.getContentTime`, whose update
     * callback does nothing here.
     */
    fun fetchLocalDataOnlyOnce() {
        cancelPlayHistoryRequests()

        _dataList.clear()
        dataList.postValue(_dataList)

        errorEvent.postValue(ViewingHistoryListErrorEvent())

        mutableLoadingState.postValue(LoadState.Loading)

        getContentTime(
            coroutineScope = playHistoryCoroutineScope,
            onNeedUpdateCallback = { /* Do nothing */ },
            onFinishedCallback = { contentTimeResult: ContentTimeResult?, b: Boolean ->
                playHistoryCoroutineScope.launch {
                    // The user info check runs only after the content-time check finishes. As in
                    // `loadProductInfo`, only maintenance and authentication failures stop the
                    // local history from loading.
                    when (val result = userInfoUseCase.getUserInfo()) {
                        is TaskResult.Failure -> {
                            if (result.value is SystemMaintenance) {
                                showSystemMaintenance()
                            } else {
                                when (extractErrorCode(result.value)) {
                                    UserInfoApiErrorCode.ERROR_AUTHENTICATION.code -> {
                                        handleAuthenticationError()
                                    }

                                    else -> {
                                        if (RTVUtils.hasStoredTokenAndId()) {
                                            loadLocalViewingHistory()
                                        } else {
                                            showEmptyState()
                                        }
                                    }
                                }
                            }
                        }

                        is TaskResult.Success -> {
                            if (RTVUtils.hasStoredTokenAndId()) {
                                loadLocalViewingHistory()
                            } else {
                                showEmptyState()
                            }
                        }
                    }
                }
            },
            onSystemMaintenance = {
                showSystemMaintenance()
            }
        )
    }

    /**
     * Sends the pending deletion to the server. It returns without calling `onDeleteCallback` when
     * loading is in progress or nothing is pending.
     */
    fun deleteViewingHistoryItem(onDeleteCallback: (() -> Unit)?) {
        if (isLoading || deletedViewingHistoryItem == null) return

        setLoading(true)

        // When offline the pending item is kept, so a later `refresh` or `onCleared` can still
        // send it.
        if (!ConnectivityUtils.isConnected()) {
            setLoading(false)
            showErrorDialog(OfflineError())
            return
        }

        val contentId = deletedViewingHistoryItem?.id ?: ""
        // Cleared before the request so a second call, or `onCleared`, can't send the same delete
        // again.
        deletedViewingHistoryItem = null

        // An item without an id skips the request but still runs the callback.
        if (contentId.isEmpty()) {
            setLoading(false)
            onDeleteCallback?.invoke()
            return
        }

        playHistoryCoroutineScope.launch {
            viewingHistoryListUseCase.deletePlayHistory(contentId).apply {
                when (this) {
                    is TaskResult.Success -> {
                        // Removes every row with this id, even though
                        // `removeDeletedViewingHistoryItemFromList` already hid it. If nothing is
                        // left, the placeholder is added back.
                        _dataList.removeAll {
                            (it is ViewingHistoryListItemData) && (it.id == contentId)
                        }

                        if (_dataList.isEmpty()) {
                            _dataList.add(ViewingHistoryListEmptyItemData())
                        }

                        dataList.postValue(_dataList)
                    }

                    is TaskResult.Failure -> {
                        // Maintenance is shown without the list error event, since the list itself
                        // still loaded. Any other non-authentication failure goes through the
                        // `showErrorDialog` override and posts `ShowDeleteErrorDialog`.
                        when {
                            value is SystemMaintenance -> {
                                showSystemMaintenance(false)
                            }

                            extractErrorCode(value as TaskError) ==
                                    PlayHistoryDeleteApiErrorCode.ERROR_AUTHENTICATION.code -> {
                                handleAuthenticationError()
                            }

                            else -> {
                                showErrorDialog(ViewingHistoryListDeleteError())
                            }
                        }
                    }
                }
            }
            // Runs after success and failure alike, so the callback (a reload when called from
            // `refresh`) always follows a delete that reached the server.
            setLoading(false)

            onDeleteCallback?.invoke()
        }
    }

    /**
     * Undoes the hide. The empty placeholder is removed first so the stored index refers only to
     * real rows. The index is then clamped: `previousIndex` 5 with 3 rows left inserts at 3, the
     * end; -1 inserts at 0. Nothing is inserted when no item is pending.
     */
    fun putBackDeletedViewingHistoryItemToList(itemData: ViewingHistoryListItemData) {
        deletedViewingHistoryItem?.apply {
            val previousIndex = this.previousIndex
            //REMOVE EMPTY STATE IF EXISTS
            _dataList.removeAll { it is ViewingHistoryListEmptyItemData }
            _dataList.add(previousIndex.coerceIn(0, _dataList.size), itemData)
            dataList.postValue(_dataList)
        }

        deletedViewingHistoryItem = null
    }

    /**
     * Records the item as pending and notes its position (found with `indexOf`, so -1 if no equal
     * row exists) before removing it. If the list becomes empty, the placeholder is added.
     */
    fun removeDeletedViewingHistoryItemFromList(itemData: ViewingHistoryListItemData) {
        deletedViewingHistoryItem = itemData
        itemData.apply {
            previousIndex = _dataList.indexOf(this)
        }

        _dataList.removeAll {
            (it is ViewingHistoryListItemData) && (it.id == itemData.id)
        }

        if (_dataList.isEmpty()) {
            _dataList.add(ViewingHistoryListEmptyItemData())
        }

        dataList.postValue(_dataList)
    }

    /**
     * Ignored while a load or delete runs. It only asks the screen to start the delete flow, and
     * the throttle shares the `GLOBAL` tag with the other click handlers here.
     */
    fun onDeleteViewingHistoryItem(data: ViewingHistoryListItemData) {
        if (isLoading) return
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(
                ViewingHistoryListOneTimeEvent.DeleteViewingHistoryItem(data)
            )
        }
    }

    /**
     * Carries only the id and `newLiveFlag` that the detail screen needs.
     */
    fun onViewContentDetail(data: ViewingHistoryListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(
                ViewingHistoryListOneTimeEvent.ShowDetailContent(
                    data.id,
                    data.newLiveFlag
                )
            )
        }
    }

    /**
     * Sends any pending deletion before reloading, so the reloaded list doesn't bring the item
     * back. If the delete returns early because it is loading or offline, its callback, and so the
     * reload, does not run.
     */
    fun refresh() {
        if (deletedViewingHistoryItem != null) {
            deleteViewingHistoryItem(onDeleteCallback = {
                fetchViewingHistory()
            })
        } else {
            fetchViewingHistory()
        }
    }

    /**
     * Throttled with the same `GLOBAL` tag and delay as the item click handlers.
     */
    fun onClickReloadData() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY)  { refresh() }
    }

    /**
     * `cancelChildren` stops the running requests but keeps the scope usable for new launches.
     * `isLoading` and both load states are reset so the next request isn't blocked.
     */
    fun cancelPlayHistoryRequests() {
        playHistoryCoroutineScope.coroutineContext.cancelChildren()

        setLoading(false)
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
    }

    /**
     * Uses `LoadState.None`, not `Empty`, and replaces any rows with the single placeholder.
     */
    fun showEmptyState() {
        mutableLoadingState.postValue(LoadState.None)
        _dataList.clear()
        _dataList.add(ViewingHistoryListEmptyItemData())
        dataList.postValue(_dataList)
    }

    /**
     * Used for the offline case: the list is emptied and the CODE_111 message is posted as the
     * list error.
     */
    fun showLoadError() {
        _dataList.clear()
        dataList.postValue(_dataList)
        errorEvent.postValue(
            createErrorEvent(
                DialogCode.CODE_111,
                R.string.viewing_history_error_msg
            )
        )
        mutableLoadingState.postValue(LoadState.None)
    }

    /**
     * Stops the other history requests first, then shows an empty list under the authentication
     * error dialog.
     */
    private fun handleAuthenticationError() {
        cancelPlayHistoryRequests()
        showEmptyState()
        showErrorDialog(AuthenticationError())
    }

    /**
     * The delete path passes false so the list's error event is left as it is. Cancelling first
     * keeps running requests from posting results over the maintenance state.
     */
    fun showSystemMaintenance(showErrorEvent : Boolean = true) {
        cancelPlayHistoryRequests()
        if (showErrorEvent) {
            errorEvent.postValue(
                createErrorEvent(
                    DialogCode.CODE_106,
                    R.string.viewing_history_error_msg
                )
            )
        }
        showErrorDialog(SystemMaintenance())
    }

    /**
     * A pending deletion is sent through `applicationScope` because `viewModelScope` is being
     * cancelled at this point. The request is not awaited.
     */
    override fun onCleared() {
        super.onCleared()
        deletedViewingHistoryItem?.apply {
            val contentId = this.id ?: ""
            deletedViewingHistoryItem = null

            if (contentId.isNotEmpty()) {
                RTVApplication.applicationScope.launch {
                    viewingHistoryListUseCase.deletePlayHistory(contentId)
                }
            }
        }

        LoginStatus.removeObserver(loginObserver)
    }

    /**
     * Adds the delete-specific dialog event (CODE_1605) on top of the base handling. Other errors
     * get only the base behaviour.
     */
    override fun showErrorDialog(error: TaskError) {
        super.showErrorDialog(error)
        when (error) {
            is ViewingHistoryListDeleteError -> {
                _oneTimeEvent.postValue(
                    ViewingHistoryListOneTimeEvent.ShowDeleteErrorDialog(DialogCode.CODE_1605)
                )
            }

            else -> {}
        }
    }

    /**
     * Builds the list error with the dialog code's title and a message.
     */
    fun createErrorEvent(code: DialogCode, resourceId: Int): ViewingHistoryListErrorEvent {
        // A code with no titleResId yields an empty title instead of failing.
        val errorCode = code.titleResId?.let { StringUtils.getFormattedString(it) } ?: ""
        // The message resource is formatted with the dialog code's numeric `code` as a string
        // argument.
        val errorMsg = StringUtils.getFormattedString(resourceId, code.code.toString())
        return ViewingHistoryListErrorEvent(errorCode, errorMsg)
    }

    companion object {
        const val ZERO = 0
    }

}
