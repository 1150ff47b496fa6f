/*
 * Drives a paged, filterable content list screen: it turns responses from the list use case into
 * adapter items posted through LiveData, and raises one-time events for dialogs, toasts, detail
 * screens and playback. setContentInfo should run first, because it sets the purchase flag, the
 * order code and the comma-separated content-type tags that every search sends. search,
 * fetchUserInfoAndSearch and onSaveFilterData reset state and call loadFirstPage, and loadMore
 * continues from nextOffset while a load-more item ends the list. _dataList and _filterDataList
 * are the mutable backing lists that get posted, filterSelectedList is the dialog's working team
 * selection, and cachedFilterData is the last saved selection, which is what searches send.
 * Requests run in contentListCoroutineScope, resetState cancels them, and isLoading keeps a
 * first-page load and a next-page load from running at the same time.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.SearchSvodApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.enums.UserInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodContentListItem
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodFacetTagCategoryListItem
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodPrIconListItem
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plcontentlist.PLContentListUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterItemData
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListLoadMoreItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.isFlagSet
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * PLコンテンツリスト ViewModel
 *
 * PLコンテンツリスト画面のビジネスロジックとデータ管理を担当します。
 *
 * ## 機能
 * - コンテンツ検索
 * - フィルタリング（タグベース）
 * - ページネーション（ページング）
 * - コンテンツ再生制御（認証チェック）
 * - ローディング状態の管理
 */
class PLContentListViewModel(
    private val plContentListUseCase: PLContentListUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    companion object {
        /**
         * Page size, sent as the limit on every request; nextOffset moves forward by the count the
         * response reports, not by this value.
         */
        private const val PAGE_COUNT = 30
        /**
         * Delay passed to EventThrottleUtils.throttle when search is called.
         */
        private const val SEARCH_QUERY_DELAY_TIME = 350L
        /**
         * Compared with the string form of each PR icon's type in hasDownloadablePrIcon.
         */
        private const val DOWNLOADABLE_PR_ICON_NUM = "16"
        /**
         * Upper bound on filterSelectedList's size before a new team can be added in
         * onSelectFilterItem.
         */
        private const val MAX_FILTER_TEAM_SELECTABLE = 2
        /**
         * Id of the "no selection" entry that is always first in the filter dialog list; it stands
         * in filterSelectedList whenever no team is picked.
         */
        private const val FILTER_NON_SELECT_ID = ""
        /**
         * Facet tag category whose tags become the team filter entries in updateFilterDataList.
         */
        private const val TAG_CATEGORY_TEAM_ID = "4"
        /**
         * Separator used to split plContentType into individual tag ids.
         */
        private const val TAG_SPLIT_CHARACTER = ","
        /**
         * Keyword sent until search or fetchUserInfoAndSearch supplies another one.
         */
        private const val DEFAULT_SEARCH_KEYWORD = " "
    }

    // region Properties
    // =========================================================================
    // プロパティ
    // =========================================================================

    private var plPurchased: Boolean = false
    /**
     * Null is sent to the search as an empty string through orEmpty.
     */
    private var plCdOrder: String? = null
    /**
     * Offset of the next page, set to the response's offset plus count; for example offset 0 with
     * count 30 gives 30.
     */
    private var nextOffset: Int = 0
    /**
     * Set when a request is launched and cleared when it ends or by resetState; while true,
     * loadFirstPage and loadMore return at once.
     */
    private var isLoading: Boolean = false
    /**
     * True when nextOffset is below the maxCount of the last successful response; kept in step
     * with the load-more item at the end of _dataList.
     */
    var canLoadMore: Boolean = false

    /**
     * Backing list for dataList; the same instance is passed to postValue each time, not a copy.
     */
    private val _dataList = mutableListOf<PLContentListAdapterItem>()
    val dataList = MutableLiveData<List<PLContentListAdapterItem>>()

    private val _onHideKeyboard = MutableLiveData<Boolean>()
    val onHideKeyboard: LiveData<Boolean> = _onHideKeyboard

    /**
     * Source of one-time events; observers read them through oneTimeEvent, which wraps this with
     * asLiveEvent.
     */
    private val _oneTimeEvent = MutableLiveData<PLContentListOneTimeEvent>()
    val oneTimeEvent: LiveData<PLContentListOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    /**
     * Filter dialog items: the "no selection" entry first, then one entry per team tag, each with
     * its selected flag.
     */
    private val _filterDataList = mutableListOf<PLContentListFilterItemData>()
    val filterDataList = MutableLiveData<List<PLContentListFilterItemData>>()
    /**
     * Working selection the dialog edits; it becomes part of a search only after onSaveFilterData
     * copies it into cachedFilterData.
     */
    private val filterSelectedList = mutableListOf<String>()

    private val _isLoggedIn = MutableLiveData<Boolean>()
    val isLoggedIn: LiveData<Boolean> = _isLoggedIn
    /**
     * Kept as a field so that onCleared can pass the same lambda instance to removeObserver.
     */
    private val loginObserver: (Boolean) -> Unit = { isLoggedIn ->
        _isLoggedIn.postValue(isLoggedIn)
    }

    val titleText = MutableLiveData<String>()
    val filterNumText = MutableLiveData<String>()
    val searchInputText = MutableLiveData<String>("")
    val isEmptyVisible = MutableLiveData<Boolean>()
    val errorText = MutableLiveData<String>()

    /**
     * A separate Job lets resetState cancel list requests with cancelChildren, while the rest of
     * viewModelScope's context, such as its dispatcher, is kept.
     */
    private val contentListCoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + Job())

    private var searchKeyword: String = DEFAULT_SEARCH_KEYWORD
    /**
     * Comma-separated tag ids; stays at this default until setContentInfo is called.
     */
    private var plContentType: String = "0"
    private var plContentName: String = "0"

    /**
     * Non-team tag ids that every search sends; updateFilterDataList rebuilds it from
     * plContentType with the team ids taken out.
     */
    private var contentTypeList = mutableListOf<String>()
    /**
     * Last saved team selection; buildSearchFilterList sends it together with contentTypeList.
     */
    private val cachedFilterData = mutableListOf<String>()
    // endregion

    init {
        // ログイン状態の監視を開始
        LoginStatus.addObserver(loginObserver)
    }

    // region PL Setup
    // =========================================================================
    // PL Setup (コンテンツ情報設定)
    // =========================================================================

    /**
     * コンテンツ情報を設定
     *
     * @param purchased コンテンツを購入済みかどうか
     * @param cdOrder コンテンツ順序コード
     * @param contentType コンテンツタイプ
     * @param contentName コンテンツ名
     */
    fun setContentInfo(purchased: Boolean, cdOrder: String?, contentType: String, contentName: String) {
        // Stores the screen parameters that later searches and playability checks read; nothing is
        // loaded here.
        plPurchased = purchased
        plCdOrder = cdOrder
        plContentType = contentType
        plContentName = contentName
        titleText.postValue(plContentName)

        contentTypeList.clear()
        // For example "0,1,5" gives ["0", "1", "5"], which is used as the first set of
        // content-type filters until a response's facet narrows it.
        val tagList = plContentType.split(TAG_SPLIT_CHARACTER)
        if (tagList.isNotEmpty()) {
            contentTypeList.addAll(tagList)
        }
    }
    // endregion

    // region Search & Filter
    // =========================================================================
    // 検索とフィルタ
    // =========================================================================

    /**
     * 検索を実行
     * @param keyword 検索キーワード
     */
    fun search(keyword: String) {
        // Runs the reload through EventThrottleUtils.throttle with the global tag on the list
        // scope, so typing does not start a request for each change.
        EventThrottleUtils.throttle(
            EventThrottleTag.GLOBAL,
            SEARCH_QUERY_DELAY_TIME,
            contentListCoroutineScope
        ) {
            // Resetting first cancels any request in progress and clears isLoading; otherwise
            // loadFirstPage could return early on its guard.
            resetState()
            searchKeyword = keyword
            loadFirstPage()
        }
    }

    // endregion

    // region Load Data
    // =========================================================================
    // データ読み込み
    // =========================================================================

    /**
     * ユーザー情報を更新してから検索を実行
     */
    fun fetchUserInfoAndSearch() {
        // Clears the list and any request in progress before user info is refreshed, so no old
        // results stay visible during the call.
        resetState()
        mutableLoadingState.postValue(LoadState.Loading)

        // Offline: the list shows only the empty item and the offline dialog is raised, with no
        // server call.
        if (!ConnectivityUtils.isConnected()) {
            mutableLoadingState.postValue(LoadState.None)
            _dataList.clear()
            _dataList.add(PLContentListEmptyItemData())
            dataList.postValue(_dataList)
            showErrorDialog(OfflineError())
            return
        }

        contentListCoroutineScope.launch {
            // A successful user info refresh only leads into search, which runs the throttled
            // reset and first-page load with the current keyword.
            when (val result = userInfoUseCase.getUserInfo()) {
                is TaskResult.Success -> {
                    search(searchKeyword)
                }
                is TaskResult.Failure -> {
                    val error = result.value
                    // Maintenance stops here and no search is made.
                    if (error is SystemMaintenance) {
                        handleMaintenance(false)
                        return@launch
                    } else {
                        // 認証エラーの場合は空表示にしてエラーを通知
                        val errorCode = extractErrorCode(result.value)
                        // Only the authentication error code stops the search; any other failure
                        // falls through to a search with the current keyword.
                        if (errorCode == UserInfoApiErrorCode.ERROR_AUTHENTICATION.code) {
                            resetState()
                            showEmptyState()
                            showErrorDialog(AuthenticationError())
                            return@launch
                        }
                    }
                    // ユーザー情報がNGでも一応検索
                    search(searchKeyword)
                }
            }
        }
    }

    /**
     * コンテンツ時間を取得する。
     */
    fun fetchContentTime() {
        // Uses the base class's content time fetch, with only the maintenance case acted on here.
        getContentTime(
            onNeedUpdateCallback = { /* No-op */ },
            onFinishedCallback = { _, _ -> /* No-op */ },
            onSystemMaintenance = { handleMaintenance(false) }
        )
    }

    /**
     * 初回データを読み込み
     */
    fun loadFirstPage() {
        // Returns without doing anything while a page request is still running.
        if (isLoading) return
        mutableLoadingState.postValue(LoadState.Loading)

        // When offline, isLoading is left false, so the next call can try again.
        if (!ConnectivityUtils.isConnected()) {
            mutableLoadingState.postValue(LoadState.None)
            _dataList.clear()
            _dataList.add(PLContentListEmptyItemData())
            dataList.postValue(_dataList)
            showErrorDialog(OfflineError())
            isLoading = false
            return
        } else {
            isLoading = true
        }

        contentListCoroutineScope.launch {
            // Set inside the coroutine, so a first-page request always starts from offset 0,
            // whatever loadMore left behind.
            nextOffset = 0
            // Arguments in order: keyword, offset and page size as strings, the combined tag
            // filter list, and the order code.
            val result = plContentListUseCase.searchSvodList(
                searchKeyword, nextOffset.toString(), PAGE_COUNT.toString(), buildSearchFilterList(), plCdOrder.orEmpty()
            )

            when (result) {
                is TaskResult.Success -> {
                    val data = result.value
                    // Example: offset 0, count 30, maxCount 75 gives nextOffset 30; canLoadMore
                    // becomes true and a load-more item is added.
                    val offset = data.offset.toInt()
                    val count = data.count.toInt()
                    val maxCount = data.maxCount.toInt()
                    nextOffset = offset + count

                    // Shows maxCount, the total number of hits, not the number of rows loaded. The
                    // facet update that comes next also rewrites filterSelectedList,
                    // cachedFilterData and contentTypeList, so later loadMore calls send the
                    // adjusted filters.
                    filterNumText.postValue(
                        StringUtils.getFormattedString(
                            R.string.pl_content_list_filter_num, maxCount
                        )
                    )

                    // Filter
                    updateFilterDataList(data.facet.tagCategoryList)

                    // Data List
                    val items = data.contentList.map {
                        // Free text is picked in order: free first, then member-free, otherwise
                        // none; so an item flagged as both gets the free text.
                        PLContentListItemData(
                            id = it.id,
                            thumbnailUrl = it.imageUrlThumb,
                            title = it.nameTitle,
                            labelClass = it.labelClass.orEmpty(),
                            labelName = it.labelName.orEmpty(),
                            isFree = it.isFree.isFlagSet(),
                            isMemberFree = it.isMemberFree.isFlagSet(),
                            isPay = it.isPay.isFlagSet(),
                            freeText = when {
                                it.isFree.isFlagSet() -> StringUtils.getFormattedString(R.string.pl_content_list_free_text)
                                it.isMemberFree.isFlagSet() -> StringUtils.getFormattedString(R.string.pl_content_list_member_free_text)
                                else -> ""
                            },
                            lengthText = formatContentLength(it.length?.toLong() ?: 0L),
                            downloadable = hasDownloadablePrIcon(it.prIconList),
                            playable = isContentPlayable(it)
                        )
                    }
                    // The first page replaces the whole list, including any earlier load-more
                    // item.
                    _dataList.clear()
                    _dataList.addAll(items)

                    if (_dataList.isEmpty()) {
                        // An empty result still gives the adapter one row to show.
                        _dataList.add(PLContentListEmptyItemData())
                    }

                    // Check if there are more items
                    canLoadMore = nextOffset < maxCount
                    // The load-more item always goes last, after the content rows.
                    if (canLoadMore) {
                        _dataList.add(PLContentListLoadMoreItemData())
                    }

                    // Decided by items rather than _dataList, because _dataList holds the empty
                    // item when there are no results.
                    mutableLoadingState.postValue(
                        if (items.isNotEmpty()) LoadState.Loaded else LoadState.Empty
                    )
                }

                is TaskResult.Failure -> {
                    val error = result.value
                    // Posted before the code-specific handling, which may post a different state
                    // after this one.
                    mutableLoadingState.postValue(LoadState.Error(error))
                    when (extractErrorCode(error)) {
                        // These three system-failure codes, and the maintenance code below, go
                        // through handleMaintenance, which clears the list before it is posted
                        // below, and then set errorText and the error state again.
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_1.code,
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_2.code,
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                            // The message includes dialog code 703 and is shown as errorText.
                            val msg = StringUtils.getFormattedString(
                                R.string.pl_content_list_search_result_system_failure_from_other,
                                DialogCode.CODE_703.code
                            )
                            handleMaintenance(false)
                            errorText.postValue(msg)
                            mutableLoadingState.postValue(LoadState.Error(error))
                        }

                        SearchSvodApiErrorCode.ERROR_MAINTENANCE.code -> {
                            // The message includes dialog code 704.
                            val msg = StringUtils.getFormattedString(
                                R.string.pl_content_list_search_result_maintenance_from_other,
                                DialogCode.CODE_704.code
                            )
                            handleMaintenance(false)
                            errorText.postValue(msg)
                            mutableLoadingState.postValue(LoadState.Error(error))
                        }
                        else -> when (error) {
                            is SystemMaintenance -> {
                                handleMaintenance(false)
                            }

                            is NotFoundError -> {
                                // Not found is shown as an empty list rather than as an error
                                // dialog.
                                showEmptyState()
                            }

                            else -> {
                                // Through the override below, this becomes the 701 dialog event
                                // unless the base class treats the error as common.
                                showErrorDialog(error)
                            }
                        }
                    }
                }
            }

            // Runs after both success and failure. If resetState cancels the coroutine before it
            // reaches this point, resetState has already cleared the list and isLoading.
            dataList.postValue(_dataList)
            isLoading = false
        }
    }

    /**
     * さらにデータを読み込み
     */
    fun loadMore() {
        if (isLoading) return
        // Set before the connectivity check and cleared again on the offline path.
        isLoading = true
        mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoading)

        if (!ConnectivityUtils.isConnected()) {
            mutablePagingLoadState.postValue(PagingLoadState.None)
            // Offline during paging becomes a toast event with code 206 through showErrorDialog,
            // and the existing rows stay in place.
            showErrorDialog(SearchSvodLoadMoreNetworkError())
            isLoading = false
            return
        }

        contentListCoroutineScope.launch {
            // Continues from the offset that the previous response left in nextOffset, with the
            // same keyword and filters.
            val result = plContentListUseCase.searchSvodList(
                searchKeyword,
                nextOffset.toString(),
                PAGE_COUNT.toString(),
                buildSearchFilterList(),
                plCdOrder.orEmpty(),
            )

            when (result) {
                is TaskResult.Success -> {
                    val data = result.value
                    val offset = data.offset.toInt()
                    val count = data.count.toInt()
                    val maxCount = data.maxCount.toInt()
                    // Example: offset 30, count 30, maxCount 75 gives 60, so paging goes on; the
                    // next page, offset 60 with count 15, gives 75, which is not below 75, so no
                    // load-more item is added.
                    nextOffset = offset + count

                    val items = data.contentList.map {
                        PLContentListItemData(
                            id = it.id,
                            thumbnailUrl = it.imageUrlThumb,
                            title = it.nameTitle,
                            labelClass = it.labelClass.orEmpty(),
                            labelName = it.labelName.orEmpty(),
                            isFree = it.isFree.isFlagSet(),
                            isMemberFree = it.isMemberFree.isFlagSet(),
                            isPay = it.isPay.isFlagSet(),
                            freeText = when {
                                it.isFree.isFlagSet() -> StringUtils.getFormattedString(R.string.pl_content_list_free_text)
                                it.isMemberFree.isFlagSet() -> StringUtils.getFormattedString(R.string.pl_content_list_member_free_text)
                                else -> ""
                            },
                            lengthText = formatContentLength(it.length?.toLong() ?: 0L),
                            downloadable = hasDownloadablePrIcon(it.prIconList),
                            playable = isContentPlayable(it)
                        )
                    }

                    // Add new items
                    if (items.isNotEmpty()) {
                        // The old load-more item is removed first, so the new rows come after the
                        // existing content and a fresh item can be added at the end.
                        _dataList.removeAll { it is PLContentListLoadMoreItemData }
                        _dataList.addAll(items)
                    }

                    // Check if there are more pages
                    canLoadMore = nextOffset < maxCount
                    if (canLoadMore) {
                        _dataList.add(PLContentListLoadMoreItemData())
                    }

                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreLoaded)
                }

                is TaskResult.Failure -> {
                    val error = result.value
                    // Paging errors use the paging state, so the first-page loading state stays as
                    // it was.
                    mutablePagingLoadState.postValue(PagingLoadState.AddMoreError(error))
                    when (extractErrorCode(error)) {
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_1.code,
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_2.code,
                        SearchSvodApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                            val msg = StringUtils.getFormattedString(
                                R.string.pl_content_list_search_result_system_failure_from_other,
                                DialogCode.CODE_703.code
                            )
                            errorText.postValue(msg)
                            // Unlike a first-page failure, the loaded rows are kept and only the
                            // maintenance dialog is shown.
                            showErrorDialog(SystemMaintenance())
                        }

                        SearchSvodApiErrorCode.ERROR_MAINTENANCE.code -> {
                            val msg = StringUtils.getFormattedString(
                                R.string.pl_content_list_search_result_maintenance_from_other,
                                DialogCode.CODE_704.code
                            )
                            errorText.postValue(msg)
                            showErrorDialog(SystemMaintenance())
                        }

                        else -> when (error) {
                            is SystemMaintenance -> {
                                showErrorDialog(SystemMaintenance())
                            }

                            is NotFoundError -> {
                                // No more data available
                                canLoadMore = false
                                // Not found ends paging: the load-more item is removed and the
                                // rows already loaded stay.
                                _dataList.removeAll { it is PLContentListLoadMoreItemData }
                            }
                            // Toast
                            else -> {
                                // Other paging failures become a toast event with code 207 through
                                // showErrorDialog.
                                showErrorDialog(SearchSvodLoadMoreError())
                            }
                        }
                    }
                }
            }

            dataList.postValue(_dataList)
            isLoading = false
        }
    }

    // endregion

    // region User Actions
    // =========================================================================
    // ユーザー操作
    // =========================================================================

    /**
     * 検索入力クリアボタン押下時の処理
     */
    fun onClickClearSearch() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Only clears the input; a new search happens only if something calls search.
            searchInputText.postValue("")
        }
    }

    /**
     * フィルタ選択時の処理
     * @param data 選択されたフィルタアイテム
     */
    fun onSelectFilterItem(data: PLContentListFilterItemData) {
        // Example with a limit of 2: from [A, B], tapping C posts the limit error; tapping A
        // leaves [B]; tapping B then leaves nothing, so the "no selection" entry is put back.
        if (data.id == FILTER_NON_SELECT_ID) {
            // 「選択しない」を選択
            if (!isFilterSelected(data.id)) {
                // Picking "no selection" drops every team pick; picking it again while it is
                // already selected does nothing.
                filterSelectedList.clear()
                filterSelectedList.add(FILTER_NON_SELECT_ID)
                notifyFilterDataChanged()
            }
        } else {
            // その他アイテムを選択
            if (isFilterSelected(data.id)) {
                // すでに選択済みの場合、選択済みのフィルターから削除
                filterSelectedList.removeAll { it == data.id }
                // 一つもチェックされない場合、強制的に「選択しない」を選択
                if (filterSelectedList.isEmpty()) {
                    filterSelectedList.add(FILTER_NON_SELECT_ID)
                }
                notifyFilterDataChanged()
            } else {
                // 選択されていない場合、現在選択済みの数をチェック
                if (filterSelectedList.size >= MAX_FILTER_TEAM_SELECTABLE) {
                    // The limit is checked against the current list size; the "no selection"
                    // marker alone counts as one, so a first team can still be added.
                    _oneTimeEvent.postValue(
                        PLContentListOneTimeEvent.ShowFilterDialogError(
                            StringUtils.getFormattedString(
                                R.string.pl_content_list_filter_dialog_select_error
                            )
                        )
                    )
                } else {
                    // Takes out the "no selection" marker before adding a team, so the two never
                    // appear together.
                    filterSelectedList.removeAll { it.isEmpty() }
                    filterSelectedList.add(data.id)
                    notifyFilterDataChanged()
                }
            }
        }
    }

    /**
     * フィルタダイアログ表示要求
     */
    fun onShowFilterDialog() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Only asks the UI to open the dialog, through a one-time event.
            _oneTimeEvent.postValue(PLContentListOneTimeEvent.ShowFilterDialog)
        }
    }

    /**
     * フィルタデータ保存処理
     */
    fun onSaveFilterData() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // The working selection becomes the search filter only at this point; the reload then
            // starts from offset 0.
            _oneTimeEvent.postValue(PLContentListOneTimeEvent.SaveFilter)
            // フィルターデータを保存
            cachedFilterData.clear()
            cachedFilterData.addAll(filterSelectedList)

            resetState()
            loadFirstPage()
        }
    }

    /**
     * フィルタ選択状態を復元
     */
    fun restoreFilterSelection() {
        // Throws away unsaved picks by copying the last saved selection back into the working
        // list.
        filterSelectedList.clear()
        filterSelectedList.addAll(cachedFilterData)
        notifyFilterDataChanged()
    }

    /**
     * コンテンツ詳細表示要求
     * @param data 選択されたコンテンツアイテム
     */
    fun onViewContentDetail(data: PLContentListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Checks run in order: offline, empty id (dialog 701), free, member-free, paid, and
            // anything else opens the detail screen.
            val event = when {
                !ConnectivityUtils.isConnected() -> {
                    showErrorDialog(OfflineError())
                    null
                }

                data.id.isEmpty() -> {
                    PLContentListOneTimeEvent.ShowErrorDialog(DialogCode.CODE_701)
                }

                data.isFree -> {
                    PLContentListOneTimeEvent.ShowDetailContent(data)
                }

                data.isMemberFree -> {
                    // Member-free content needs a stored token and id; without them the login
                    // dialog with code 820 is requested.
                    if (!RTVUtils.hasStoredTokenAndId()) {
                        PLContentListOneTimeEvent.ShowMemberFreeLoginDialog(DialogCode.CODE_820)
                    } else {
                        PLContentListOneTimeEvent.ShowDetailContent(data)
                    }
                }

                data.isPay -> {
                    // Paid content needs a stored token and id, and then plPurchased; the login
                    // and purchase dialogs both use code 819.
                    if (!RTVUtils.hasStoredTokenAndId()) {
                        PLContentListOneTimeEvent.ShowLoginDialog(DialogCode.CODE_819)
                    } else if (!plPurchased) {
                        PLContentListOneTimeEvent.ShowPurchaseRequestDialog(DialogCode.CODE_819)
                    } else {
                        PLContentListOneTimeEvent.ShowDetailContent(data)
                    }
                }

                else -> {
                    PLContentListOneTimeEvent.ShowDetailContent(data)
                }
            }
            event?.let {
                _oneTimeEvent.postValue(it)
            }
        }
    }

    /**
     * コンテンツ再生処理
     * @param data 再生するコンテンツアイテム
     */
    fun onPlayContent(data: PLContentListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Runs in viewModelScope rather than the list scope, so resetState does not cancel a
            // play request.
            viewModelScope.launch {
                val event = when {
                    !ConnectivityUtils.isConnected() -> {
                        showErrorDialog(OfflineError())
                        null
                    }

                    data.id.isEmpty() -> {
                        PLContentListOneTimeEvent.ShowErrorDialog(DialogCode.CODE_701)
                    }

                    else -> {
                        // Looks for a download record by the numeric form of the id; a record is
                        // converted so that its completion can be checked.
                        val downloadModel = downloadUseCase
                            .findDownloadEntity(data.id.parseIntOrMinusOne())
                            ?.let { DownloadModel.fromEntity(it) }
                        // The second value is true only when a download record exists and reports
                        // it is complete.
                        PLContentListOneTimeEvent.PlayContent(
                            data, downloadModel?.isCompleteDownload() ?: false
                        )
                    }
                }
                event?.let {
                    _oneTimeEvent.postValue(it)
                }
            }
        }
    }
    // endregion

    // region Public API
    // =========================================================================
    // 外部API - UIからの呼び出し用
    // =========================================================================

    /**
     * 状態をリセット
     */
    fun resetState() {
        // Cancels list requests first, then clears paging and error state. The keyword, filters
        // and content info are kept for the next load.
        contentListCoroutineScope.coroutineContext.cancelChildren()
        nextOffset = 0
        isLoading = false
        canLoadMore = false
        filterNumText.postValue("")
        isEmptyVisible.postValue(false)
        errorText.postValue("")
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)

        _dataList.clear()
        // Posting the cleared list empties the screen until the next response arrives.
        dataList.postValue(_dataList)
    }

    /**
     * キーボードを非表示にする
     */
    fun hideKeyboard() {
        // Always posts true; nothing here ever posts false.
        _onHideKeyboard.postValue(true)
    }

    // endregion

    // region Cleanup
    // =========================================================================
    // クリーンアップ
    // =========================================================================

    override fun onCleared() {
        super.onCleared()
        // 状態のリセット
        resetState()
        // Uses the same lambda instance that init registered.
        LoginStatus.removeObserver(loginObserver)
        // イベントスロットルのクリーンアップ
        EventThrottleUtils.clearAll()
    }
    // endregion

    // region Private Methods
    // =========================================================================
    // 内部メソッド
    // =========================================================================

    /**
     * 有効な検索用フィルタリスト作成
     * @return 検索用フィルタリスト
     */
    private fun buildSearchFilterList(): List<String> {
        // Example: contentTypeList ["0"] and cachedFilterData ["7"] give ["0", "7"]; a cache that
        // holds only the "no selection" marker adds nothing.
        val filterList = mutableListOf<String>()

        if (contentTypeList.isNotEmpty()) {
            filterList.addAll(contentTypeList)
        }

        // 現在選択済みのフィルターが空値以外の場合、チームのフィルタを追加
        if (cachedFilterData.isNotEmpty() && cachedFilterData.any { it.isNotEmpty() }) {
            filterList.addAll(cachedFilterData)
        }
        return filterList
    }

    /**
     * 検索入力テキストを設定
     */
    fun setSearchInputText(text: String) {
        searchInputText.postValue(text)
    }

    /**
     * 空の状態表示に切り替え
     */
    fun showEmptyState() {
        // Puts a single empty item in the list and sets the loading state to None, leaving the
        // error text alone.
        mutableLoadingState.postValue(LoadState.None)
        _dataList.clear()
        _dataList.add(PLContentListEmptyItemData())
        dataList.postValue(_dataList)
    }

    /**
     * メンテナンスを処理
     * @param showDialog 空表示を表示するかどうか
     */
    private fun handleMaintenance(showDialog: Boolean = true) {
        // Every caller in this class passes false, so isEmptyVisible is only reset here, never set
        // to true.
        resetState()
        // 空表示を表示
        if (showDialog) {
            isEmptyVisible.postValue(true)
        }
        showErrorDialog(SystemMaintenance())
    }

    override fun showErrorDialog(error: TaskError) {
        // The base class handles the error first; this override then decides whether a
        // screen-specific event is also needed.
        super.showErrorDialog(error)
        val event = when {
            // When the base class's isCommonError check is true, no screen event is posted, so the
            // same error does not get a second dialog.
            isCommonError(error) -> {
                // ダイアログが共通エラーで表示済みの場合、今回後ダイアログは表示しない
                null
            }
            // 追加読み込み時のネットワークエラー
            error is SearchSvodLoadMoreNetworkError -> {
                PLContentListOneTimeEvent.ShowLoadMoreNetworkErrorToast(DialogCode.CODE_206)
            }
            // 追加読み込みエラー
            error is SearchSvodLoadMoreError -> {
                PLContentListOneTimeEvent.ShowLoadMoreErrorToast(DialogCode.CODE_207)
            }
            else -> {
                // Any other error becomes the generic 701 dialog event.
                PLContentListOneTimeEvent.ShowErrorDialog(DialogCode.CODE_701)
            }
        }
        event?.let {
            _oneTimeEvent.postValue(it)
        }
    }

    /**
     * フィルターデータを更新
     */
    fun notifyFilterDataChanged() {
        // Makes copies of the items with the selected flags recomputed from filterSelectedList,
        // then replaces the backing list and posts it.
        synchronized(_filterDataList) {
            val updatedList = _filterDataList.map { item ->
                item.copy(isSelected = isFilterSelected(item.id))
            }
            _filterDataList.clear()
            _filterDataList.addAll(updatedList)
            filterDataList.postValue(_filterDataList)
        }
    }

    /**
     * フィルター選択状態チェック
     * @param id フィルタID
     * @return 選択済みかどうか
     */
    fun isFilterSelected(id: String): Boolean {
        // A plain membership test, so the "no selection" entry is reported selected only when its
        // marker is in the list.
        return filterSelectedList.contains(id)
    }

    /**
     * 提供されたtag（フィルター関連）でフィルタリストデータを更新
     * @param tagCategoryList タグカテゴリリスト
     */
    private fun updateFilterDataList(tagCategoryList: List<SearchSvodFacetTagCategoryListItem>) {
        // チームIDだけのリストを取得
        val allData =
            tagCategoryList.find { it.id == TAG_CATEGORY_TEAM_ID }?.tagList ?: emptyList()
        // Starts from the full plContentType, not contentTypeList, so team ids can be found again
        // on every reload.
        val cachedTagList = plContentType.split(TAG_SPLIT_CHARACTER).toMutableList()

        val allDataIdList = allData.map { it.id }
        // The working selection is rebuilt from scratch on each first-page response.
        filterSelectedList.clear()

        if (cachedFilterData.isNotEmpty()) {
            // Drops the "no selection" marker from the cache so that only real team ids are
            // matched.
            cachedFilterData.removeAll { it.isEmpty() }
            // Keeps only the saved team ids that still appear in this response's team tags, in the
            // response's order.
            allDataIdList.forEach { id ->
                if (cachedFilterData.contains(id)) {
                    filterSelectedList.add(id)
                }
            }
        } else {
            // With no saved selection, team ids already present in plContentType start out
            // selected.
            allDataIdList.forEach { id ->
                if (cachedTagList.contains(id)) {
                    filterSelectedList.add(id)
                }
            }
        }

        if (filterSelectedList.isEmpty()) {
            // An empty result falls back to the "no selection" marker, so the dialog always has
            // one entry checked.
            filterSelectedList.add(FILTER_NON_SELECT_ID)
        }

        // [0, 1, 5]というようなタグリストを更新し、[0]のようなリストを取得し、コンテンツタイプのリストを更新
        cachedTagList.removeAll(allDataIdList)
        // Example: plContentType "2,8,9" with team tags [8, 9, 11] leaves contentTypeList ["2"],
        // and 8 and 9 start out selected.
        contentTypeList.clear()
        contentTypeList.addAll(cachedTagList)

        // チームフィルタのデータリストを更新される時に、チームフィルターにキャッシュされたデータを保存
        cachedFilterData.clear()
        // The rebuilt selection becomes the saved one, so the loadMore requests that follow send
        // it.
        cachedFilterData.addAll(filterSelectedList)

        // フィルター ダイアログのデータを更新
        val dataList = allData.map { item ->
            PLContentListFilterItemData(
                item.id, item.name, isFilterSelected(item.id)
            )
        }
        _filterDataList.clear()
        // The "no selection" entry always comes first, ahead of the team tags from the response.
        _filterDataList.add(
            PLContentListFilterItemData(
                FILTER_NON_SELECT_ID, StringUtils.getFormattedString(
                    R.string.pl_content_list_filter_dialog_delete_select_all
                ), isFilterSelected(FILTER_NON_SELECT_ID)
            )
        )
        _filterDataList.addAll(dataList)
        filterDataList.postValue(_filterDataList)
    }

    /**
     * コンテンツ時間ラベルをフォーマット
     * @param lengthInSeconds 秒単位のコンテンツ長さ
     * @return フォーマットされたコンテンツ時間文字列
     */
    private fun formatContentLength(lengthInSeconds: Long): String {
        // A length of zero, which is also what a missing length becomes, gives an empty label.
        return if (lengthInSeconds == 0L) ""
        else {
            // Integer division rounds down: 125 seconds gives "2".
            val lengthInMinutes = (lengthInSeconds / 60).toString()
            StringUtils.getFormattedString(
                R.string.pl_content_list_content_length, lengthInMinutes
            )
        }
    }

    /**
     * コンテンツがダウンロード可能かどうかを確認
     * @param prIconList Pr アイコンリスト
     * @return ダウンロード可能かどうか
     */
    private fun hasDownloadablePrIcon(prIconList: List<SearchSvodPrIconListItem>): Boolean {
        // True when at least one icon's type, turned into a string, equals the downloadable icon
        // constant; an empty list gives false.
        return if (prIconList.isNotEmpty() && prIconList.isNotEmpty()) {
            prIconList.any { prItem ->
                prItem.type.toString() == DOWNLOADABLE_PR_ICON_NUM
            }
        } else false
    }

    /**
     * コンテンツの再生権限をチェック
     * @param item コンテンツアイテム
     * @return 再生可能かどうか
     */
    private fun isContentPlayable(item: SearchSvodContentListItem): Boolean {
        // Starts from the item's isPlay value. Free content needs nothing more. Member-free
        // content also needs a stored token and id. All other content needs the pay flag, a stored
        // token and id, and plPurchased.
        var result = item.isPlay.parseBooleanString()
        if (item.isFree.isFlagSet()) {
            // 無料コンテンツ
        } else if (item.isMemberFree.isFlagSet()) {
            // 会員限定
            result = result && RTVUtils.hasStoredTokenAndId()
        } else {
            // 有料
            result = item.isPay.isFlagSet() && result && RTVUtils.hasStoredTokenAndId() && plPurchased
        }
        return result
    }
    // endregion

}
