package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.text.DecimalFormat

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.PRIconType
import jp.co.valvilio.video.showtimeplayer.data.enums.SearchApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.Genre
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenre
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.BadRequestError
import jp.co.valvilio.video.showtimeplayer.data.source.ForbiddenError
import jp.co.valvilio.video.showtimeplayer.data.source.InternalError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.TimeoutError
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch.FreeSearchUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchAdapter
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchAdapter.FreeSearchAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchAdapter.FreeSearchAdapterItemType
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchAdapter.FreeSearchGenreItemData
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchAdapter.FreeSearchSubGenreItemData
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchGenreListItemData
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchPrIconListItemData
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchSubGenreListItemData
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

class FreeSearchViewModel(
    private val freeSearchUseCase: FreeSearchUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    companion object {
        const val PACHINKO_GENRE_CODE = "pachinko_pachislot"
        const val DEFAULT_COUNT = "20"
        const val DEFAULT_OFFSET = "0"
    }

    private var selectedGenre: Genre? = null

    val loadingStateSubGenre = MutableLiveData(false)

    private var _dataList = mutableListOf<FreeSearchAdapterItem>()
    val dataList = MutableLiveData<MutableList<FreeSearchAdapterItem>>()

    private val _oneTimeEvent = MutableLiveData<FreeSearchOneTimeEvent>()
    val oneTimeEvent: LiveData<FreeSearchOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    val searchCountResult = MutableLiveData<SearchCountResult>()

    val errorEvent = MutableLiveData<FreeSearchErrorEvent>(FreeSearchErrorEvent())

    val selectedSubGenreList = arrayListOf<SubGenre>()
    val selectedPRIconList = arrayListOf<String>()

    private val prIconList = mutableListOf<PRIconType>(PRIconType.UPDATE, PRIconType.NEW)

    private val cachedSubGenre = mutableMapOf<String, MutableList<FreeSearchSubGenreListItemData>>()

    // Child scope of the ViewModel scope with its own job, so pending requests can be cancelled separately
    private val freeSearchCoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + Job())

    private var searchCountJob: Job? = null

    private fun loadGenreListIfOnline() {
        if (!ConnectivityUtils.isConnected()) {
            // Offline clears the loading state and shows the offline error without starting a
            // request.
            mutableLoadingState.postValue(LoadState.None)
            errorEvent.postValue(
                buildErrorEvent(
                    DialogCode.CODE_111,
                    R.string.free_search_error_offline_title,
                    R.string.free_search_error_offline_body
                )
            )
            return
        }
        freeSearchCoroutineScope.launch {
            val genreListResult = freeSearchUseCase.getGenreList()
            if (genreListResult is TaskResult.Success) {
                val genreListModel = genreListResult.value.genreList
                val genreList = genreListModel.map {
                    FreeSearchGenreListItemData(
                        id = it.id,
                        name = it.name,
                        code = it.code,
                        adultFlag = it.adultFlag,
                        dispOrder = it.dispOrder
                    )
                }
                val filteredGenreList = genreList.toMutableList()

                // The pachinko genre is never shown, but the empty check below looks at the
                // unfiltered list, so a response holding only that genre still adds an empty genre
                // section.
                filteredGenreList.removeAll { it.code == PACHINKO_GENRE_CODE }
                _dataList.clear()
                if (genreList.isNotEmpty()) {
                    _dataList.add(FreeSearchGenreItemData(filteredGenreList))
                } else {
                    showNotFoundState()
                }
                mutableLoadingState.postValue(LoadState.None)

            } else if (genreListResult is TaskResult.Failure) {

                // On failure the loading state carries the error, and the list is emptied and
                // posted before the error is shown.
                mutableLoadingState.postValue(LoadState.Error(genreListResult.value))
                _dataList.clear()
                dataList.postValue(_dataList)
                when (val error = genreListResult.value) {
                    is SystemMaintenance -> {
                        handleMaintenance()
                    }

                    is NotFoundError -> {
                        showNotFoundState()
                    }

                    is ApiError -> {
                        when (error.code) {
                            400 -> {
                                errorEvent.postValue(
                                    buildErrorEvent(
                                        DialogCode.CODE_112,
                                        R.string.free_search_bad_request_error_title,
                                        R.string.free_search_bad_request_error_body
                                    )
                                )
                            }

                            403 -> {
                                errorEvent.postValue(
                                    buildErrorEvent(
                                        DialogCode.CODE_113,
                                        R.string.free_search_forbidden_error_title,
                                        R.string.free_search_forbidden_error_body
                                    )
                                )
                            }

                            500 -> {
                                errorEvent.postValue(
                                    buildErrorEvent(
                                        DialogCode.CODE_114,
                                        R.string.free_search_internal_error_title,
                                        R.string.free_search_internal_error_body
                                    )
                                )
                            }
                        }
                    }

                    is NetworkError -> {
                        errorEvent.postValue(
                            buildErrorEvent(
                                DialogCode.CODE_111,
                                R.string.free_search_error_offline_title,
                                R.string.free_search_error_offline_body
                            )
                        )
                    }

                    is TimeoutError -> {
                        // A timeout reuses the forbidden-error title and body, with code 107.
                        errorEvent.postValue(
                            buildErrorEvent(
                                DialogCode.CODE_107,
                                R.string.free_search_forbidden_error_title,
                                R.string.free_search_forbidden_error_body
                            )
                        )
                    }

                    else -> Unit
                }
            }
            // These run after both success and failure, with selectedGenre null after fetchData's
            // reset, so they add an empty sub-genre section, post a "0" count and an empty PR icon
            // section.
            loadSubGenreList()
            searchByFilter()
            updatePrIconList(emptyList())
            // Posting the same mutable list instance means observers see later in-place changes to
            // _dataList as well.
            dataList.postValue(_dataList)
        }
    }

    fun checkOfflineAndNotify(): Boolean {
        val isOffline = !ConnectivityUtils.isConnected()
        if (isOffline) {
            showErrorDialog(OfflineError())
        }
        return isOffline
    }

    /**
     * Resets the page state and retrieves the content time from the server.
     *
     * If successful, it fetches the genre list.
     * If the device is offline, it displays the offline error; on maintenance, it handles the maintenance state.
     */
    fun fetchData() {
        // State is reset before connectivity is checked, so filters and the sub-genre cache are
        // cleared even when offline.
        resetState()
        mutableLoadingState.postValue(LoadState.Loading)
        if (!ConnectivityUtils.isConnected()) {
            mutableLoadingState.postValue(LoadState.None)
            errorEvent.postValue(
                buildErrorEvent(
                    DialogCode.CODE_111,
                    R.string.free_search_error_offline_title,
                    R.string.free_search_error_offline_body
                )
            )
            return
        }
        // The genre list is loaded only once content time succeeds; an unchanged result does
        // nothing.
        getContentTime(
            coroutineScope = freeSearchCoroutineScope,
            onNeedUpdateCallback = { },
            onFinishedCallback = { _, _ ->
                loadGenreListIfOnline()
            },
            onSystemMaintenance = { handleMaintenance() }
        )
    }

    fun buildErrorEvent(code: DialogCode, titleResId: Int, messageResId: Int): FreeSearchErrorEvent {
        val title = when {
            // -1 means no title resource was passed; the code's own title, then an empty string,
            // is used instead.
            titleResId != -1 -> StringUtils.getFormattedString(titleResId)
            code.titleResId != null -> code.titleResId?.let { StringUtils.getFormattedString(it) } ?: ""
            else -> ""
        }
        // The message resource is formatted with the dialog code as its argument.
        val message = StringUtils.getFormattedString(messageResId, code.code)
        return FreeSearchErrorEvent(title, message)
    }

    /**
     * Performs a background search operation to update the total matching items count.
     *
     * Validates the internet connection and the existence of a selected genre before initiating a search request
     * (with default count/offset) to retrieve the total result count, which is posted to `searchCountResult`.
     */
    fun searchByFilter() {
        // Without a genre, or with a blank genre id, no request is made and the count falls back
        // to "0".
        if (selectedGenre == null) {
            updateSearchCount("")
            return
        }
        // When offline, a toast is shown and the count is cleared, but the selection is kept.
        if (!ConnectivityUtils.isConnected()) {
            showErrorToast(DialogCode.CODE_111, R.string.free_search_error_offline_toast_body)
            updateSearchCount("")
            return
        }
        val genreId = selectedGenre?.id
        if (genreId.isNullOrEmpty()) {
            updateSearchCount("")
            return
        }
        // The FREE icon is in the filter of every search, even when the user has not toggled it;
        // it is added once, so the list handed to the result screen holds it once.
        if (PRIconType.FREE.id !in selectedPRIconList) selectedPRIconList.add(PRIconType.FREE.id)


        searchCountJob = freeSearchCoroutineScope.launch {
            val searchResult = freeSearchUseCase.getSearchFromFilter(
                DEFAULT_OFFSET,
                DEFAULT_COUNT,
                genreId,
                selectedSubGenreList.map { it.id },
                selectedPRIconList.distinct()
            )
            when (searchResult) {
                is TaskResult.Success -> {
                    val maxCount = searchResult.value.maxCount
                    // The API reports no hits as the string "0"; it is mapped to "" so that the
                    // count is treated the same as "no result" by updateSearchCount.
                    val resultCount = if(maxCount != "0") maxCount else ""
                    updateSearchCount(resultCount)
                }

                is TaskResult.Failure -> {
                    updateSearchCount("")
                    // Search-API error codes are checked before the error type, so a maintenance
                    // or system-failure code shows its own toast instead of the generic type-based
                    // handling.
                    when (extractErrorCode(searchResult.value)) {

                        SearchApiErrorCode.ERROR_MAINTENANCE.code -> {
                            showErrorToast(
                                DialogCode.CODE_704,
                                R.string.free_search_error_maintenance_from_other_toast_body
                            )
                        }

                        SearchApiErrorCode.ERROR_SYSTEM_FAILURE_1.code, SearchApiErrorCode.ERROR_SYSTEM_FAILURE_2.code, SearchApiErrorCode.ERROR_SYSTEM_FAILURE_3.code -> {
                            showErrorToast(
                                DialogCode.CODE_703,
                                R.string.free_search_error_system_failure_from_other_toast_body
                            )
                        }

                        else -> {
                            when (val error = searchResult.value) {
                                is SystemMaintenance -> {
                                    handleMaintenance()
                                }

                                is NotFoundError -> {
                                }

                                is ApiError -> {
                                    when (error.code) {
                                        400 -> {
                                            showErrorToast(
                                                DialogCode.CODE_112,
                                                R.string.free_search_bad_request_error_toast_body
                                            )
                                        }

                                        403 -> {
                                            showErrorToast(
                                                DialogCode.CODE_113,
                                                R.string.free_search_forbidden_error_toast_body
                                            )
                                        }

                                        500 -> {
                                            showErrorToast(
                                                DialogCode.CODE_114,
                                                R.string.free_search_internal_error_toast_body
                                            )
                                        }
                                    }
                                }

                                is NetworkError -> {
                                    showErrorToast(
                                        DialogCode.CODE_106,
                                        R.string.free_search_error_network_toast_body
                                    )
                                }

                                is TimeoutError -> {
                                    showErrorToast(
                                        DialogCode.CODE_107,
                                        R.string.free_search_error_timeout_toast_body
                                    )
                                }

                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Fetches the sub-genre list from remote or cache and updates the UI.
     *
     * Checks for a selected genre and validates connectivity before attempting a fetch.
     * If cached data is found, it updates the UI immediately, otherwise it retrieves the
     * list from the API and displays relevant error dialogs for network, timeout, or maintenance issues.
     */
    fun loadSubGenreList() {
        loadingStateSubGenre.postValue(true)
        if (selectedGenre == null) {
            // With no genre selected, an existing sub-genre section is emptied in place; otherwise
            // a single empty section is appended, so at most one is created here.
            val subGenreIndex =
                _dataList.indexOfFirst { it.itemType == FreeSearchAdapterItemType.SUB_GENRE }
            val subGenreItem = _dataList.getOrNull(subGenreIndex) as? FreeSearchAdapter.FreeSearchSubGenreItemData
            if (subGenreItem != null) {
                subGenreItem.items.clear()
                loadingStateSubGenre.postValue(false)
                dataList.postValue(_dataList)
                return
            }
            _dataList.add(FreeSearchAdapter.FreeSearchSubGenreItemData())
            loadingStateSubGenre.postValue(false)
            dataList.postValue(_dataList)
            return
        }

        if (!ConnectivityUtils.isConnected()) {
            showErrorDialogEvent(
                code = DialogCode.CODE_111,
                titleResId = R.string.free_search_error_offline_title,
                messageResId = R.string.free_search_error_offline_dialog_body,
                positiveResId = R.string.ok
            )
            loadingStateSubGenre.postValue(false)
            return
        }
        val genreId = selectedGenre?.id
        if (genreId.isNullOrEmpty()) {
            showSubGenreNotFound()
            loadingStateSubGenre.postValue(false)
            dataList.postValue(_dataList)
            return
        }

        // Cached items are copied with a fresh isEnabled LiveData so each display gets its own
        // enabled state instead of sharing the cached one.
        val cachedResult = cachedSubGenre[genreId]?.map { item ->
            item.copy(isEnabled = MutableLiveData(true))
        }
        // An empty cached list is treated as a miss and fetched again.
        if (!cachedResult.isNullOrEmpty()) {
            updateSubGenreItems(cachedResult)

            dataList.postValue(_dataList)
            loadingStateSubGenre.postValue(false)
            return
        }
        freeSearchCoroutineScope.launch {
            val subGenreListResult = freeSearchUseCase.getSubGenreList(genreId)
            if (subGenreListResult is TaskResult.Success) {
                val subGenreListModel = subGenreListResult.value
                val subGenreList = mutableListOf<FreeSearchSubGenreListItemData>()
                subGenreListModel.subGenreList.forEach {
                    // The adult flag string is parsed to a Boolean and stored as the item's
                    // enabled state.
                    val isAdult = it.adultFlag.parseBooleanString()
                    subGenreList.add(
                        FreeSearchSubGenreListItemData(
                            id = it.id,
                            name = it.name,
                            adultFlag = isAdult
                        )
                    )
                }
                // Results are cached per genre id until resetState clears the cache.
                cachedSubGenre[genreId] = subGenreList
                updateSubGenreItems(subGenreList)

                loadingStateSubGenre.postValue(false)
            } else if (subGenreListResult is TaskResult.Failure) {
                loadingStateSubGenre.postValue(false)
                when (val error = subGenreListResult.value) {
                    is SystemMaintenance -> {
                        handleMaintenance()
                    }

                    is NotFoundError -> {
                        showSubGenreNotFound()
                    }

                    is ApiError -> {
                        when (error.code) {
                            400 -> {
                                showErrorDialog(BadRequestError())
                            }

                            403 -> {
                                showErrorDialog(ForbiddenError())
                            }

                            500 -> {
                                showErrorDialog(InternalError())
                            }
                        }
                    }

                    is NetworkError -> {
                        showErrorDialogEvent(
                            code = DialogCode.CODE_106,
                            messageResId = R.string.free_search_error_network_dialog_body,
                            positiveResId = R.string.ok
                        )
                    }

                    is TimeoutError -> {
                        showErrorDialogEvent(
                            code = DialogCode.CODE_107,
                            messageResId = R.string.free_search_error_timeout_dialog_body,
                            positiveResId = R.string.ok
                        )
                    }

                    else -> Unit
                }
            }
            dataList.postValue(_dataList)
        }
    }

    /**
     * Handles the selection of a genre.
     *
     * Selecting the already selected genre clears the selection. Resets filters and updates the PR icon
     * and sub-genre sections based on whether a genre is selected, then refreshes the search count.
     *
     * @param data The genre selected by the user.
     */
    fun onGenreSelected(data: FreeSearchGenreListItemData) {
        // Tapping the selected genre again deselects it; the new Genre carries only id and name.
        selectedGenre =
            if (selectedGenre?.id == data.id) null else Genre(
                id = data.id,
                name = data.name
            )
        selectedSubGenreList.clear()
        selectedPRIconList.clear()
        // Pending sub-genre and count requests for the previous genre are cancelled first, so a
        // late response cannot overwrite the list or count for the new selection.
        freeSearchCoroutineScope.coroutineContext.cancelChildren()
        // PR icons are offered only while a genre is selected; with no genre the section is
        // emptied.
        val prIcons = if (selectedGenre != null) prIconList.map { FreeSearchPrIconListItemData(it.id, it.iconName) } else listOf()
        updatePrIconList(prIcons)
        loadSubGenreList()
        searchByFilter()
    }

    /**
     * Toggles the selection state of a PR icon (Filter chip).
     *
     * Updates the selected PR icons and refreshes the search count.
     *
     * @param data The PR icon item toggled by the user.
     */
    fun onPrIconToggled(data: FreeSearchPrIconListItemData) {
        // The matching id is removed if present, so each tap toggles the icon.
        val index = selectedPRIconList.find { it == data.id }
        if (index != null) {
            selectedPRIconList.remove(index)
        } else {
            selectedPRIconList.add(data.id)
        }
        // Cancels the count request still running for the previous filter so that only the latest
        // toggle's count is posted.
        searchCountJob?.cancel()
        searchByFilter()
    }

    /**
     * Handles the click event for the reload button.
     *
     * Throttles the request and checks network availability before triggering a full data refresh.
     */
    fun onClickReloadData() {
        // Reload and search share the GLOBAL throttle tag with a 300 ms window, so a tap on one
        // can suppress a quick tap on the other.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
            } else {
                fetchData()
            }
        }
    }

    /**
     * Handles the click event for the search button.
     *
     * Throttles the request, verifies connectivity, and emits the current filter state
     * (selected genre, sub-genres, and PR icons) as a one-time event.
     */
    fun onClickSearch() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
            } else {
                // The live selection lists are passed, not copies, so later changes to the filters
                // are visible to the receiver of this event.
                _oneTimeEvent.postValue(
                    FreeSearchOneTimeEvent.ShowFreeContentFreeSearch(
                        selectedGenre,
                        selectedSubGenreList,
                        selectedPRIconList
                    )
                )
            }
        }
    }

    /**
     * Toggles the selection state of a sub-genre.
     *
     * @param data The sub-genre data item clicked by the user.
     */
    fun onSubGenreToggled(data: FreeSearchSubGenreListItemData) {
        // Sub-genres are matched by id only; a second tap removes the entry even if its name
        // changed.
        val index = selectedSubGenreList.find { it.id == data.id }
        if (index != null) {
            selectedSubGenreList.remove(index)
        } else {
            selectedSubGenreList.add(SubGenre(id = data.id, name = data.name))
        }
        // Cancels the count request still running for the previous filter so that only the latest
        // toggle's count is posted.
        searchCountJob?.cancel()
        searchByFilter()
    }

    /**
     * Resets the entire page state.
     *
     * Cancels running requests and clears search filters, cached sub-genres, and result counts.
     */
    fun resetState() {
        // Cancelling children, not the scope's own job, keeps freeSearchCoroutineScope usable for
        // later launches after a reset.
        freeSearchCoroutineScope.coroutineContext.cancelChildren()
        selectedGenre = null

        selectedSubGenreList.clear()
        selectedPRIconList.clear()
        cachedSubGenre.clear()

        searchCountResult.postValue(SearchCountResult())
        mutableLoadingState.postValue(LoadState.None)
        errorEvent.postValue(FreeSearchErrorEvent())
        loadingStateSubGenre.postValue(false)

    }

    /**
     * Called when the ViewModel is no longer used and will be destroyed.
     * Resets the page state, which cancels running requests.
     */
    override fun onCleared() {
        // Resetting after super.onCleared still cancels pending children and posts cleared states.
        super.onCleared()
        resetState()
    }


    /**
     * Updates the sub-genre section in the data list, or shows the not found state when the list is empty.
     */
    fun updateSubGenreItems(subGenre: List<FreeSearchSubGenreListItemData>) {
        if (subGenre.isNotEmpty()) {
            val subGenreIndex =
                _dataList.indexOfFirst { it.itemType == FreeSearchAdapterItemType.SUB_GENRE }
            val subGenreItem = _dataList.getOrNull(subGenreIndex) as? FreeSearchAdapter.FreeSearchSubGenreItemData
            // If no sub-genre section exists yet, non-empty results are dropped without being
            // shown.
            if (subGenreItem != null) {
                subGenreItem.items.clear()
                subGenreItem.items.addAll(
                    subGenre
                )
            }
        } else {
            showSubGenreNotFound()
        }
    }

    /**
     * Replaces the PR icon section of the data list with the given list.
     */
    fun updatePrIconList(prIconList: List<FreeSearchPrIconListItemData>) {
        // Removes every earlier PR icon section before appending, so the list keeps exactly one,
        // always at the end.
        _dataList.removeAll { it is FreeSearchAdapter.FreeSearchPrIconItemData }
        _dataList.add(FreeSearchAdapter.FreeSearchPrIconItemData(prIconList.toMutableList()))
        dataList.postValue(_dataList)
    }

    /**
     * Updates the current search count LiveData.
     */
    fun updateSearchCount(count: String) {
        // An empty count shows "0"; otherwise the numeric string is grouped by the default locale,
        // e.g. "12345" becomes "12,345". A non-numeric or out-of-range string makes toInt throw
        // here.
        val total = if(count.isEmpty()) "0" else DecimalFormat().apply { maximumFractionDigits = 3 }.format(count.toInt())
        val buttonTitle = StringUtils.getFormattedString(R.string.free_search_action_button_text, total)
        searchCountResult.postValue(SearchCountResult(count, buttonTitle))
    }

    /**
     * Handles display states when the sub-genre list is empty or not found.
     */
    fun showSubGenreNotFound() {
        // Only the items of the sub-genre section are cleared; the section itself stays in the
        // list.
        mutableLoadingState.postValue(LoadState.None)
        val subGenreIndex =
            _dataList.indexOfFirst { it.itemType == FreeSearchAdapterItemType.SUB_GENRE }
        (_dataList.getOrNull(subGenreIndex) as? FreeSearchSubGenreItemData)?.items?.clear()
        showErrorDialogEvent(
            code = DialogCode.CODE_108,
            titleResId = R.string.free_search_error_notfound_title,
            messageResId = R.string.free_search_error_notfound_dialog_body,
            positiveResId = R.string.ok
        )

    }

    /**
     * Orchestrates the display of error feedback to the user via a toast message.
     *
     * Formats the provided string resource with the dialog code and emits a toast event.
     *
     * @param code The [DialogCode] representing the specific error type.
     * @param messageResId The string resource ID for the toast message.
     */
    fun showErrorToast(code: DialogCode, messageResId: Int) {
        val errorToast = StringUtils.getFormattedString(messageResId, code.code)
        _oneTimeEvent.postValue(FreeSearchOneTimeEvent.ShowErrorToast(errorToast))
    }

    /**
     * Emits an error dialog event; resource IDs left at -1 are not set.
     */
    fun showErrorDialogEvent(
        code: DialogCode,
        titleResId: Int = -1,
        messageResId: Int = -1,
        positiveResId: Int = -1,
        negativeResId: Int = -1
    ) {
        _oneTimeEvent.postValue(
            FreeSearchOneTimeEvent.ShowErrorDialog(code, titleResId, messageResId, positiveResId, negativeResId)
        )
    }

    /**
     * Handles the UI state when a "resource not found" or empty data set is encountered.
     *
     * Updates the loading state to indicate no active processes, clears the current data list,
     * and triggers an error event to inform the user.
     */
    private fun showNotFoundState() {
        mutableLoadingState.postValue(LoadState.None)
        // The whole list is cleared, removing the genre, sub-genre and icon sections.
        _dataList.clear()
        errorEvent.postValue(
            buildErrorEvent(
                DialogCode.CODE_108,
                R.string.free_search_error_notfound_title,
                R.string.free_search_error_notfound_body
            )
        )
        dataList.postValue(_dataList)
    }

    /**
     * Handles system maintenance state by resetting the UI and notifying the user.
     */
    private fun handleMaintenance() {
        // Maintenance clears all filters and caches before showing the dialog.
        resetState()
        showErrorDialog(SystemMaintenance())
    }
}
