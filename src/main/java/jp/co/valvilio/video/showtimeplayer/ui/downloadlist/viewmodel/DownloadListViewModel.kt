/*
 * Backs the downloaded-videos list with the signed-in user's downloads, shown 30 to a page from
 * the local store, along with the page buttons and the decision on how a tapped item is played.
 * fetch() runs the content-time step and then load(), which resolves the encrypted member id into
 * loggedInUserId; totalDownloadCount follows that id through switchMap, and getPageCount() derives
 * the page count from it. loadData() and refreshData() rebuild the current page into adapter
 * items, each paired with a DownloadViewModel from the activity's store. onPlayContent() either
 * streams the video or runs a download-limit check whose outcome becomes a PlayContent or
 * DialogEvent on singleEvent. isRefreshingData is shared state that blocks refreshes and page
 * steps while fetch() is running.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.DownloadedStatus
import jp.co.valvilio.video.showtimeplayer.data.enums.UserInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadedLimitInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.NeedUpdateVersionAppError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadButtonStatus
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListItemData
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DownloadListViewModel(
    private val userInfoUseCase: UserInfoUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    /**
     * Set by fetch() and cleared at each exit of the fetch/load chain; while it is true,
     * refreshData, nextPage and previousPage return at once, but loadData and selectPage do not
     * check it.
     */
    private var isRefreshingData = false

    /**
     * Backing list that is edited in place; the same ArrayList instance is posted to dataList each
     * time, rather than a new copy.
     */
    private val _dataList = ArrayList<DownloadListAdapterItem>()
    val dataList = MutableLiveData<List<DownloadListAdapterItem>>()

    val loggedInUserId = MutableLiveData<String>()

    /**
     * switchMap re-subscribes to the store's count whenever a new member id is posted, including
     * the empty string posted when no token is stored.
     */
    val totalDownloadCount: LiveData<Int> =
        Transformations.switchMap(loggedInUserId) {
            downloadUseCase.observeTotalDownloadCount(it)
        }

    /**
     * Single event to notify the actions that only need to be executed when it is triggered.
     */
    private val _singleEvent = MutableLiveData<DownloadListSingleEvent>()
    val singleEvent: LiveData<DownloadListSingleEvent> = _singleEvent.asLiveEvent()

    val isLoggedIn = MutableLiveData<Boolean>()
    /**
     * Starts from whether a token and id are stored; loginObserver updates it later.
     */
    val visibleLoginButton = MutableLiveData(!RTVUtils.hasStoredTokenAndId())
    val updateDataAfterLoggedIn: LiveData<Boolean> = isLoggedIn.asLiveEvent()

    /**
     * Registered with LoginStatus in init and removed in onCleared so the global status holder
     * does not keep this ViewModel alive; postValue lets it be called from any thread.
     */
    private val loginObserver: (Boolean) -> Unit = { value ->
        isLoggedIn.postValue(value)
        visibleLoginButton.postValue(!value)
    }

    override fun onCleared() {
        super.onCleared()
        LoginStatus.removeObserver(loginObserver)
        cachedLicenseCheckList.clear()
    }

    /**
     * Get the encrypted member id
     * */
    private fun load() {
        // Each branch must clear isRefreshingData and end the loading state, or the page buttons
        // and refreshData stay blocked.
        when {
            // Logged out: an empty id still gives totalDownloadCount a source, so the count
            // observer gets a value.
            !RTVUtils.hasStoredTokenAndId() -> {
                loggedInUserId.postValue("")
                mutableLoadingState.postValue(LoadState.None)
                isRefreshingData = false
            }

            else -> {
                viewModelScope.launch {
                    // Offline: fall back to the member id saved in preferences and skip the
                    // user-info request.
                    if (!ConnectivityUtils.isConnected()) {
                        loggedInUserId.postValue(
                            RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                                .encryptMemberId
                        )
                        mutableLoadingState.postValue(LoadState.None)
                        isRefreshingData = false
                        return@launch
                    }

                    when (val getUserInfoResp = userInfoUseCase.getUserInfo()) {
                        is TaskResult.Success -> {
                            mutableLoadingState.postValue(LoadState.None)
                            loggedInUserId.postValue(getUserInfoResp.value.encryptMemberId)
                            isRefreshingData = false
                        }
                        is TaskResult.Failure -> {
                            // The failure dialog is always shown; an authentication error code
                            // adds a second AuthenticationError dialog and leaves loggedInUserId
                            // unchanged, while any other failure falls back to the stored id.
                            mutableLoadingState.postValue(LoadState.Error(getUserInfoResp.error))
                            showErrorDialog(getUserInfoResp.error)
                            if (extractErrorCode(getUserInfoResp.error) == UserInfoApiErrorCode.ERROR_AUTHENTICATION.code)
                                showErrorDialog(AuthenticationError())
                            else
                                loggedInUserId.postValue(
                                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                                        .encryptMemberId
                                )
                            isRefreshingData = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Per-download button status keyed by download id, read when list items are built; cleared by
     * fetch(true), by every loadData, by onCleared, and per item in removeDownloadItem.
     */
    val cachedLicenseCheckList: HashMap<String, DownloadButtonStatus> = hashMapOf()

    /**
     * Let the flow to fetch the "ContentTime" first then calls the "load()" method
     */
    fun fetch(needClearCachedData: Boolean = false) {
        // Raised before any async work so that page steps and refreshes made during the fetch are
        // ignored.
        isRefreshingData = true
        if (needClearCachedData) {
            cachedLicenseCheckList.clear()
        }

        mutableLoadingState.postValue(LoadState.Loading)
        // Only the finished callback carries on to load(); the need-update and maintenance paths
        // end the chain here and so must clear the flag themselves.
        getContentTime(
            onNeedUpdateCallback = {
                mutableLoadingState.postValue(LoadState.None)
                isRefreshingData = false
            },
            onFinishedCallback = { _, _ ->
                load()
            },
            onSystemMaintenance = {
                mutableLoadingState.postValue(LoadState.None)
                showErrorDialog(SystemMaintenance())
                isRefreshingData = false
            })
    }

    /**
     * Load the global Download list
     */
    fun loadData(activity: BaseActivity?, viewModelFactory: ViewModelProvider.Factory, fetchDelayTime: Long) {
        mutableLoadingState.postValue(LoadState.Loading)

        when {
            // An activity is required because each row's DownloadViewModel lives in the activity's
            // ViewModel store; with no activity or no stored token, the list becomes a single
            // empty-state row.
            activity != null && RTVUtils.hasStoredTokenAndId() -> {
                viewModelScope.launch {
                    // The selected page is only re-validated against the page count when a delay is requested
                    if (fetchDelayTime > 0) {
                        // After the delay the total is re-read so that a page emptied by a
                        // deletion can be pulled back within range.
                        delay(fetchDelayTime)

                        var totalPage = downloadUseCase.getTotalDownloadCount(
                            RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                                .encryptMemberId
                        ).let {
                            // Ceiling division into pages of PAGE_SIZE: 61 items gives 2 + 1 = 3
                            // pages, 60 gives 2, and 0 gives 0.
                            it / PAGE_SIZE + if ((it - PAGE_SIZE * (it / PAGE_SIZE)) > 0) 1 else 0
                        }

                        // Clamp the selected page: with 0 or 1 pages it becomes 1, a page below
                        // the total is kept, otherwise the last page is used. For example, page 3
                        // with 60 items left becomes page 2.
                        totalPage = when {
                            totalPage <= INITIALIZE_PAGE_NUMBER -> INITIALIZE_PAGE_NUMBER
                            currentSelectedPage < totalPage -> currentSelectedPage
                            else -> totalPage
                        }

                        currentSelectedPage = totalPage
                    }
                    // Records the page actually loaded; selectPage compares against this value to
                    // skip reselecting the same page.
                    prevSelectedPage = currentSelectedPage

                    _singleEvent.postValue(DownloadListSingleEvent.UpdateSelectedPageIndicator(currentSelectedPage))

                    // Offset is (page − 1) × 30, so page 3 reads rows 60–89.
                    val downloadEntities = downloadUseCase.getAllWithOffsetAndLimit(
                        RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                            .encryptMemberId,
                        PAGE_SIZE,
                        (currentSelectedPage - 1) * PAGE_SIZE,
                        true
                    )

                    cachedLicenseCheckList.clear()

                    val newDataList = ArrayList<DownloadListAdapterItem>()

                    // An empty first page shows the empty-state row; an empty later page shows no
                    // rows.
                    if (downloadEntities.isEmpty()) {
                        if (currentSelectedPage <= INITIALIZE_PAGE_NUMBER)
                            newDataList.add(DownloadListEmptyItemData())
                    } else {
                        newDataList.addAll(downloadEntities.map { downloadEntity ->
                            val downloadModel =
                                DownloadModel.fromEntity(downloadEntity).also {
                                    // A cached status is used when one exists, otherwise NONE.
                                    it.downloadButtonStatus =
                                        cachedLicenseCheckList[it.downloadId] ?: DownloadButtonStatus.NONE

                                }
                            // Keying the store by the model's string makes a repeat load with an
                            // equal string reuse the existing DownloadViewModel instead of
                            // creating a new one.
                            DownloadListItemData(
                                download = downloadModel,
                                downloadViewModel = ViewModelProvider(
                                    activity,
                                    viewModelFactory
                                )[downloadModel.toString(), DownloadViewModel::class.java]
                            )
                        })
                    }

                    // The shared list is swapped only after the new rows are fully built, so
                    // removeDownloadItem always works on a complete page.
                    _dataList.clear()
                    _dataList.addAll(newDataList)
                    dataList.postValue(_dataList)
                    mutableLoadingState.postValue(LoadState.None)
                }
            }

            else -> {
                // Logged-out or no-activity path: no paging, just the empty-state row.
                cachedLicenseCheckList.clear()
                _dataList.clear()
                _dataList.add(DownloadListEmptyItemData())
                dataList.postValue(_dataList)
                mutableLoadingState.postValue(LoadState.None)
            }
        }
    }

    /**
     * Reload the download list unless a refresh is already running
     */
    fun refreshData(activity: BaseActivity?, viewModelFactory: ViewModelProvider.Factory) {
        // Skipped while fetch() is in progress; otherwise it reloads with FETCH_DELAY_TIME, so the
        // selected page is re-clamped against the new total.
        if (isRefreshingData) return

        loadData(activity, viewModelFactory, FETCH_DELAY_TIME)
    }

    /**
     * One-based page number; it is internal so other code in the module can set it directly.
     */
    internal var currentSelectedPage = INITIALIZE_PAGE_NUMBER
    /**
     * −1 matches no real page, so the first selectPage call always goes ahead.
     */
    private var prevSelectedPage = -1
    /**
     * Posted by nextPage, previousPage and selectPage after clamping.
     */
    val currentSelectedPageLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Updated only by refreshSelectionItem, separately from the page-change stream.
     */
    val currentSelectedPageSelectionItem: MutableLiveData<Int> = MutableLiveData(currentSelectedPage)

    private val _enableNextPageButton = MutableLiveData(false)
    val enableNextPageButton: LiveData<Boolean> = _enableNextPageButton

    private val _enablePrevPageButton = MutableLiveData(false)
    val enablePrevPageButton: LiveData<Boolean> = _enablePrevPageButton

    init {
        LoginStatus.addObserver(loginObserver)
        // At construction totalDownloadCount has no value yet, so this posts false for both
        // buttons.
        updatePageButtons(getPageCount())
    }

    fun getCurrentSelectedPage(): Int {
        return currentSelectedPage
    }

    /**
     * Reads only the current value, so it returns 0 until the count has emitted, which requires an
     * active observer on totalDownloadCount.
     */
    fun getPageCount(): Int {
        return totalDownloadCount.value?.let {
            it / PAGE_SIZE + if ((it - PAGE_SIZE * (it / PAGE_SIZE)) > 0) 1 else 0
        } ?: 0
    }

    fun updatePageButtons(pageCount: Int) {
        // Both buttons need at least two pages; for example, with 3 pages, page 2 enables both,
        // page 3 only previous, and page 1 only next.
        _enableNextPageButton.postValue(pageCount != 0 && pageCount != 1 && currentSelectedPage < pageCount)
        _enablePrevPageButton.postValue(pageCount != 0 && pageCount != 1 && currentSelectedPage > INITIALIZE_PAGE_NUMBER)
    }

    /**
     * Steps forward and clamps to the page count; for example, page 3 of 3 moves to 4 and is set
     * back to 3.
     */
    fun nextPage() {
        if (isRefreshingData) return

        val pageCount = getPageCount()
        currentSelectedPage += 1
        if (currentSelectedPage > pageCount) currentSelectedPage = pageCount
        currentSelectedPageLiveData.postValue(currentSelectedPage)
        updatePageButtons(pageCount)
    }

    /**
     * Steps back one page and recomputes both buttons against the current page count; the lower
     * clamp applies only to negative values.
     */
    fun previousPage() {
        if (isRefreshingData) return

        currentSelectedPage -= 1
        if (currentSelectedPage < 0) currentSelectedPage = INITIALIZE_PAGE_NUMBER
        currentSelectedPageLiveData.postValue(currentSelectedPage)
        updatePageButtons(getPageCount())
    }

    /**
     * Not blocked by isRefreshingData; the clamp and the posts run only when the page differs from
     * the last loaded one (prevSelectedPage), not from the last selection.
     */
    fun selectPage(selectedPage: Int) {
        currentSelectedPage = selectedPage

        if (prevSelectedPage != currentSelectedPage) {
            val pageCount = getPageCount()

            if (currentSelectedPage < 0) currentSelectedPage = INITIALIZE_PAGE_NUMBER
            if (currentSelectedPage > pageCount) currentSelectedPage = pageCount

            currentSelectedPageLiveData.postValue(currentSelectedPage)
            updatePageButtons(pageCount = pageCount)
        }
    }

    fun refreshSelectionItem() {
        currentSelectedPageSelectionItem.postValue(currentSelectedPage)
    }

    /**
     * Shares the GLOBAL throttle tag with onPlayContent; offline it shows a network error instead
     * of opening login.
     */
    fun openLogin() {
        EventThrottleUtils.debounce(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected())
                showErrorDialog(NetworkError())
            else {
                _singleEvent.postValue(DownloadListSingleEvent.OpenLogin)
            }
        }
    }

    /**
     * Offline, or after most check failures, playback still starts without a license check; only
     * SystemMaintenance and NeedUpdateVersionAppError stop it with a dialog.
     */
    fun checkDownloadLimitInfoIfPossible(model: DownloadModel, isAutoPlay: Boolean, hasFetchedDownloadedAPI: Boolean) {
        if (ConnectivityUtils.isConnected()) {
            mutableLoadingState.postValue(LoadState.Loading)
            viewModelScope.launch {
                when (val licenseCheckJobResult =
                    downloadUseCase.fetchDownloadLimitInfo(model.contentId.toString())) {
                    is TaskResult.Success -> {
                        mutableLoadingState.postValue(LoadState.None)

                        downloadLimitInfoAction(
                            licenseCheckJobResult.value.result,
                            model,
                            isAutoPlay,
                            hasFetchedDownloadedAPI
                        )
                    }
                    is TaskResult.Failure -> {
                        mutableLoadingState.postValue(LoadState.Error(licenseCheckJobResult.error))
                        if (licenseCheckJobResult.error is SystemMaintenance || licenseCheckJobResult.error is NeedUpdateVersionAppError) {
                            showErrorDialog(licenseCheckJobResult.error)
                        } else {
                            _singleEvent.postValue(
                                DownloadListSingleEvent.PlayContent(
                                    model.contentId,
                                    isAutoPlay
                                )
                            )
                        }
                    }
                }
            }
        } else {
            _singleEvent.postValue(DownloadListSingleEvent.PlayContent(model.contentId, isAutoPlay))
        }
    }

    /**
     * Maps the server's downloaded status to an action: enabled plays, disabled or unrecoverable
     * gives dialog 303, and unknown gives 404; deleted server data is the one case that can call
     * the API again.
     */
    private suspend fun downloadLimitInfoAction(
        downloadedLimitResult: DownloadedLimitInfoResult,
        downloadModel: DownloadModel,
        isAutoPlay: Boolean,
        hasFetchedDownloadedAPI: Boolean
    ) {

        when (DownloadedStatus.fromOrdinal(downloadedLimitResult.uniqueInfo.downloadedStatus)) {
            DownloadedStatus.ServerDataDeleted -> {
                when {
                    // Set on the recursive re-check, so a second deleted result ends in dialog 303
                    // instead of looping.
                    hasFetchedDownloadedAPI -> {
                        _singleEvent.postValue(DownloadListSingleEvent.DialogEvent(DialogCode.CODE_303))
                    }

                    // A partly downloaded item has no usable local copy, so it is streamed
                    // instead.
                    !downloadModel.isCompleteDownload() -> {
                        _singleEvent.postValue(
                            DownloadListSingleEvent.PlayContent(
                                downloadModel.contentId,
                                isAutoPlay,
                                isStreaming = true
                            )
                        )
                    }

                    // The content is still downloadable, so the download is registered again on
                    // the server before a retry.
                    downloadedLimitResult.limitInfo.isDownloadable -> {
                        mutableLoadingState.postValue(LoadState.Loading)
                        val fetchDownloadContentsCheckApiResponse =
                            downloadUseCase.fetchDownloadedContent(
                                downloadModel.contentId,
                                downloadModel.downloadableAssetId.toString(),
                                "1",
                                downloadModel.downloadDate.toString()
                            )

                        when (fetchDownloadContentsCheckApiResponse) {
                            is TaskResult.Success -> {
                                mutableLoadingState.postValue(LoadState.None)
                                if (DownloadedStatus.fromOrdinal(fetchDownloadContentsCheckApiResponse.value.result.downloadedStatus) == DownloadedStatus.EnableDownloadData) {
                                    // The re-registration succeeded, so the whole check runs once
                                    // more with hasFetchedDownloadedAPI set to true.
                                    checkDownloadLimitInfoIfPossible(
                                        downloadModel,
                                        isAutoPlay,
                                        true
                                    )
                                } else {
                                    _singleEvent.postValue(DownloadListSingleEvent.DialogEvent(DialogCode.CODE_303))
                                }
                            }
                            is TaskResult.Failure -> {
                                mutableLoadingState.postValue(LoadState.Error(fetchDownloadContentsCheckApiResponse.error))
                                if (fetchDownloadContentsCheckApiResponse.error is SystemMaintenance || fetchDownloadContentsCheckApiResponse.error is NeedUpdateVersionAppError) {
                                    showErrorDialog(fetchDownloadContentsCheckApiResponse.error)
                                } else {
                                    _singleEvent.postValue(
                                        DownloadListSingleEvent.PlayContent(
                                            downloadModel.contentId,
                                            isAutoPlay
                                        )
                                    )
                                }
                            }
                        }
                    }

                    else -> {
                        _singleEvent.postValue(DownloadListSingleEvent.DialogEvent(DialogCode.CODE_303))
                    }
                }
            }

            DownloadedStatus.EnableDownloadData -> {
                _singleEvent.postValue(DownloadListSingleEvent.PlayContent(downloadModel.contentId, isAutoPlay))
            }

            DownloadedStatus.DisabledDownloadData -> {
                _singleEvent.postValue(DownloadListSingleEvent.DialogEvent(DialogCode.CODE_303))
            }

            else -> {
                _singleEvent.postValue(DownloadListSingleEvent.DialogEvent(DialogCode.CODE_404))
            }
        }
    }

    /**
     * Play video for a particular download video
     */
    fun onPlayContent(
        model: DownloadModel,
        isAutoPlay: Boolean,
        hasFetchedDownloadedAPI: Boolean
    ) {
        // Debounced by 300 ms on the GLOBAL tag, which openLogin also uses.
        EventThrottleUtils.debounce(
            EventThrottleTag.GLOBAL,
            300L
        ) {
            when {
                // The status is compared by enum ordinal; an incomplete download can only be
                // streamed, which needs a network connection.
                model.downloadStatus != DownloadStatus.COMPLETE.ordinal -> {
                    if (!ConnectivityUtils.isConnected()) {
                        showErrorDialog(OfflineError())
                    } else {
                        _singleEvent.postValue(
                            DownloadListSingleEvent.PlayContent(
                                model.contentId,
                                isAutoPlay,
                                isStreaming = true
                            )
                        )
                    }
                }

                else -> {
                    checkDownloadLimitInfoIfPossible(model, isAutoPlay, hasFetchedDownloadedAPI)
                }
            }
        }
    }

    /**
     * Removes the first row whose content id matches, along with its cache entry keyed by content
     * id, then asks the view to reload after FETCH_DELAY_TIME so the page can be refilled and
     * re-clamped; null or no match does nothing.
     */
    fun removeDownloadItem(contentId: Int?) {
        contentId?.run {
            (_dataList.firstOrNull { (it is DownloadListItemData) && it.download.contentId == this })?.let { item ->
                _dataList.remove(item)
                cachedLicenseCheckList.remove(this.toString())
                dataList.postValue(_dataList)
                _singleEvent.postValue(DownloadListSingleEvent.UpdateDataList(delayTime = FETCH_DELAY_TIME))
            }
        }
    }

    companion object {
        /**
         * Rows per page, used both in the page-count arithmetic and as the query limit.
         */
        const val PAGE_SIZE = 30
        /**
         * Delay in milliseconds before a refresh re-counts and re-clamps the page, used by
         * refreshData and by the reload requested on removal.
         */
        private const val FETCH_DELAY_TIME = 500L
        private const val INITIALIZE_PAGE_NUMBER = 1
    }
}
