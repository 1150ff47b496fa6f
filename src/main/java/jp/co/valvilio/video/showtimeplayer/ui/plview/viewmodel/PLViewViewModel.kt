/*
 * Builds the rows of a screen that shows content details, a team picker, a search row and content
 * units, and exposes them along with one-time UI events and an error event through LiveData. fetch
 * starts a chain in which each step launches on plViewCoroutineScope and calls the next on
 * success: content time check, user info, content detail, child content play info, then the unit
 * list. The steps share _dataList, which each step edits and posts, and they cache
 * contentDetailInfoMulti, childInfoList and unitList for later steps to read. Failures go to
 * showErrorState, which empties the list, or to showErrorWithoutData, which keeps the header rows.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleTeam
import jp.co.valvilio.video.showtimeplayer.data.enums.SPPackLabelType
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitType
import jp.co.valvilio.video.showtimeplayer.data.enums.UserInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItem
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMulti
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plview.PLViewUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ChildContentInfoModel
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewLoadingItemData
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewSearchViewData
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTeamListData
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTeamListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewTopData
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListData
import jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListItemData
import jp.co.valvilio.video.showtimeplayer.util.ColorUtils
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.intToBoolean
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import linkurl.LinkUrlParser
import linkurl.dto.LinkUrlSearch

/**
 * Depends on fetch being called first. Later steps read the state that earlier steps cached, so
 * they are only meaningful after fetch has run.
 */
class PLViewViewModel(
    private val userInfoUseCase: UserInfoUseCase,
    private val plViewUseCase: PLViewUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val contentTimeUseCase: ContentTimeUseCase,
) : BaseViewModel(contentTimeUseCase) {

    /**
     * The working copy of the adapter rows. Helpers edit it and then post this same list instance
     * to dataList, not a snapshot. Row order is the order of appends: top item, team list, search
     * view, loading item, then unit sections.
     */
    private val _dataList: ArrayList<PLViewAdapterItem> = arrayListOf()
    private val dataList: MutableLiveData<List<PLViewAdapterItem>> = MutableLiveData()
    val dataListLiveData: MutableLiveData<List<PLViewAdapterItem>>
        get() = dataList

    /**
     * Carries navigation and dialog requests to the view. asLiveEvent wraps it so each posted
     * event is handled as a one-time event.
     */
    private val _oneTimeEvent = MutableLiveData<PLViewOneTimeEvent>()
    val oneTimeEvent = _oneTimeEvent.asLiveEvent()

    var contentDetailInfoMulti: ContentDetailInfoMulti? = null

    /**
     * Starts from the team that plViewUseCase reports as stored. onSelectedTeam and
     * refreshSelectedTeam change it.
     */
    private val _selectedTeam = MutableLiveData(plViewUseCase.selectedTeam())
    val selectedTeam: LiveData<String> = _selectedTeam

    private val _mainImageUrl =
        MutableLiveData("https://images.example/content/42/15/252451/main.jpg")
    val mainImageUrl: LiveData<String> = _mainImageUrl

    private val _title: MutableLiveData<String> = MutableLiveData()
    val title: LiveData<String> = _title

    /**
     * Posted together with the empty item whenever loading fails or returns nothing. Views read it
     * through getErrorEvent.
     */
    private val errorEvent = MutableLiveData<PLViewErrorEvent>()
    /**
     * Filled by getChildContentInfo. buildUnitList searches it by contentId to set each item's
     * isPlay.
     */
    private val childInfoList: ArrayList<ChildContentInfoModel> = arrayListOf()
    private val unitList: ArrayList<ChannelUnitItem> = arrayListOf()

    /**
     * Uses viewModelScope's context but adds a fresh Job with no parent, which replaces the Job in
     * that context. cancelChildren can then stop in-flight loads while the scope stays usable.
     * onCleared stops them through resetState.
     */
    private val plViewCoroutineScope =
        CoroutineScope(viewModelScope.coroutineContext + Job())


    //region [event] Error Dialog
    override fun showErrorDialog(error: TaskError) {
        // The base class handles the error first. This screen then adds its own dialog with code
        // 817, but only for errors that isCommonError rejects.
        super.showErrorDialog(error)
        when {
            isCommonError(error) -> {
                // no dialog for common errors
            }
            else -> {
                _oneTimeEvent.postValue(
                    PLViewOneTimeEvent.ShowErrorDialog(
                        DialogCode.CODE_817
                    )
                )
            }
        }
    }
    //endregion

    private fun getUnitList() {
        // When offline, the header rows already in _dataList are kept. Only the loading row is
        // swapped for the empty row with a code 111 message.
        if (!ConnectivityUtils.isConnected()) {
            showErrorWithoutData(createErrorEvent(DialogCode.CODE_111, R.string.viewing_history_error_msg))
            return
        }
        // Cleared before the launch so that a retry never appends units to a previous result.
        unitList.clear()
        plViewCoroutineScope.launch {
            when (val taskResult = plViewUseCase.getUnitList()) {
                is TaskResult.Success -> {
                    unitList.addAll(taskResult.value.unitList)

                    // An empty unit list counts as a successful load. The list is fully cleared, a
                    // blank error event is posted and only the empty row remains.
                    if (unitList.isEmpty()) {
                        mutableLoadingState.postValue(LoadState.Loaded)
                        _dataList.clear()
                        errorEvent.postValue(PLViewErrorEvent())
                        addEmptyItemData()
                    } else {
                        buildUnitList()
                    }
                }

                is TaskResult.Failure -> {
                    val error = taskResult.value
                    // Maintenance resets the whole screen. Any other failure keeps the headers and
                    // shows the code 106 message.
                    if (error is SystemMaintenance) {
                        showSystemMaintenance()
                    } else {
                        showErrorWithoutData(
                            createErrorEvent(
                                DialogCode.CODE_106,
                                R.string.viewing_history_error_msg
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Second step of fetch, run from getContentTime's finished callback. It checks user info
     * before the content detail is loaded.
     */
    private fun load() {
        if (!ConnectivityUtils.isConnected()) {
            showErrorState(createErrorEvent(DialogCode.CODE_111, R.string.viewing_history_error_msg))
            return
        }
        plViewCoroutineScope.launch {
            when (val taskResult = userInfoUseCase.getUserInfo()) {
                is TaskResult.Success -> {
                    fetchContentDetailInfoMulti()
                }

                is TaskResult.Failure -> {
                    when (val taskError = taskResult.value) {
                        is SystemMaintenance -> {
                            showSystemMaintenance()
                        }

                        else -> {
                            // Only the authentication error code stops the chain. It resets state,
                            // shows the error state and raises the base class's authentication
                            // dialog. Every other user info error still goes on to load the
                            // content detail, just as success does.
                            when (extractErrorCode(taskError)) {
                                UserInfoApiErrorCode.ERROR_AUTHENTICATION.code -> {
                                    resetState()
                                    showErrorState(PLViewErrorEvent())
                                    showErrorDialog(AuthenticationError())
                                }

                                else -> {
                                    fetchContentDetailInfoMulti()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels running loads, clears cached data, empties the list and then asks the base dialog
     * handling for the maintenance dialog. The overridden showErrorDialog also posts code 817
     * unless isCommonError accepts the error.
     */
    private fun showSystemMaintenance() {
        resetState()
        showErrorState(PLViewErrorEvent())
        showErrorDialog(SystemMaintenance())
    }

    /**
     * Removes any existing empty row before adding one, so repeated error paths never stack empty
     * rows. The update flag lets a caller batch several edits into one post.
     */
    private fun addEmptyItemData(update: Boolean = true) {
        _dataList.removeAll { it is PLViewEmptyItemData }
        _dataList.add(PLViewEmptyItemData())
        if (update) dataList.postValue(_dataList)
    }

    private fun addAlertAndInformationItemData(update: Boolean) {
        // Replaces the top row rather than adding a second one. If both alert and information are
        // null or empty, no top row is added at all.
        _dataList.removeAll { plViewAdapterItem -> plViewAdapterItem is PLViewTopData }
        var liveAlert = contentDetailInfoMulti?.alert ?: ""
        var liveInformation = contentDetailInfoMulti?.information ?: ""
        if (liveAlert.isNotEmpty() || liveInformation.isNotEmpty()) {
            // A missing content detail or an isPurchased string that is absent gives false, the
            // same as a not-purchased value.
            val isPurchased = contentDetailInfoMulti?.isPurchased?.parseBooleanString() ?: false
            _dataList.add(
                PLViewTopData(
                    liveAlert = liveAlert,
                    liveInformation = liveInformation,
                    isPurchased
                )
            )
        }

        if (update) dataList.postValue(_dataList)
    }

    private fun addSearchViewItemData(update: Boolean) {
        // Appends without removing an earlier search row. Duplicates are avoided only because
        // fetch clears _dataList before fetchContentDetailInfoMulti runs.
        _dataList.add(PLViewSearchViewData())
        if (update) dataList.postValue(_dataList)
    }

    private fun addTeamListItemData(update: Boolean) {
        // Builds one team row item per team code. An empty code gets an empty thumbnail URL.
        // Otherwise the URL is the image.server system property, or the fallback host, followed by
        // the teamlogo path and the code with "_initial.png".
        val itemList =
            PLScheduleTeam.getAllTeamCodes().map { teamName ->
                PLViewTeamListItemData(
                    teamCode = teamName,
                    thumbnailUrl = if (teamName.isEmpty()) "" else (System.getProperty("image.server") ?: "https://images.example") + "/pacificleague/teamlogo/" + teamName + "_initial.png",
                    id = teamName
                )
            }
        // If there are no team codes, the team list row is left out entirely rather than shown
        // empty.
        if (itemList.isNotEmpty()) {
            _dataList.add(PLViewTeamListData(itemList))
        }
        if (update) dataList.postValue(_dataList)
    }

    /**
     * Turns unitList into unit section rows. It reads childInfoList for play state and
     * contentDetailInfoMulti for the purchase flag, so getChildContentInfo must finish first. At
     * the end it drops the loading row, posts the list and marks loading as Loaded.
     */
    private fun buildUnitList() {
        val isPurchased = contentDetailInfoMulti?.isPurchased?.parseBooleanString() ?: false
        val unitListData = mutableListOf<PLViewUnitListData>()
        unitList.forEach { data ->
            val unitId = data.id
            val shoulderTitle = data.shoulderTitle ?: ""
            val linkUrl = LinkUrlParser.parse(data.linkUrl ?: "")
            val linkUrlBase: LinkUrlSearch? = linkUrl.search
            // The unit's comma-separated multiId is split here for the tag checks. The item rows
            // below still receive the unsplit string as their tagId.
            val multiIds = data.multiId.split(",")
            val elementList = data.elementList
            // Units with a null or empty element list are skipped, so they produce no section.
            if (elementList.isNullOrEmpty()) return@forEach
            var multiId = ""
            var showMoreText = ""
            var visibleShowMoreButton = false

            if (!multiIds.contains("1651")) {
                visibleShowMoreButton = true
                if (data.type == UnitType.TAG.unitTypeCode) {
                    multiId = data.multiId
                    showMoreText =
                        data.shoulderTitle?.replace("\u25b6", "")
                            ?: ""
                } else {
                    val tagId = linkUrlBase?.tagId
                    if (!tagId.isNullOrEmpty()) {
                        multiId = tagId
                        showMoreText =
                            data.shoulderTitle?.replace(
                                "\u25b6",
                                ""
                            ) ?: ""
                    } else {
                        visibleShowMoreButton = false
                    }
                }
            }

            val plViewUnitListItemDataList = elementList.map { element ->
                val id = element.id
                val name = element.name ?: ""
                val multiIds = data.multiId
                val labelClass = element.labelClass ?: ""
                // The three flags are converted from ints with intToBoolean. Free takes precedence
                // over member-free for the price text. A pay-only item gets no price text.
                val isPay = element.isPay.intToBoolean()
                val isFree = element.isFree.intToBoolean()
                val isMemberFree = element.isMemberFree.intToBoolean()
                val priceText = when {
                    isFree -> StringUtils.getFormattedString(R.string.pl_view_content_free_text)
                    isMemberFree -> StringUtils.getFormattedString(R.string.pl_view_content_member_free_text)
                    else -> ""
                }
                val labelName = element.labelName ?: ""
                val labelClassTemp = element.labelClass ?: ""
                // An unknown or missing label class falls back to the sp_pack_label_other color.
                val labelColor =
                    SPPackLabelType.entries.find { it.className == labelClassTemp }?.resourceId
                        ?: R.color.sp_pack_label_other
                PLViewUnitListItemData(
                    id = id,
                    title = name,
                    tagId = multiIds,
                    labelClass = labelClass,
                    isPay = isPay,
                    isFree = isFree,
                    isMemberFree = isMemberFree,
                    freeText = priceText,
                    contentTypeText = labelName,
                    contentTypeTextColor = ColorUtils.getColor(labelColor)
                )
            }

            // Only units tagged "1651" or "1966" take play state from childInfoList. Items with no
            // matching contentId, and items in other units, keep whatever isPlay
            // PLViewUnitListItemData starts with.
            if (multiIds.contains("1651") ||
                multiIds.contains("1966")) {
                plViewUnitListItemDataList.forEach { item ->
                    val contentInfo = childInfoList.find { info -> item.id == info.contentId }
                    contentInfo?.let {
                        item.isPlay = it.isPlayable
                    }
                }
            }

            // Make Thumbnail link
            plViewUnitListItemDataList.forEach { item ->
                val id = item.id
                // The thumbnail path comes from the last four characters of the id, padded with
                // "000" when the id is shorter than 4. Each pair of characters is reversed. For
                // example, id "123" becomes "000123", then "0123", then "10" and "32", giving
                // content/10/32/123/main.jpg. The unpadded id stays in the path.
                val thumbnailUrl = if (id.isEmpty()) {
                    ""
                } else {
                    val formatId = if (id.length < 4) {
                        "000" + id
                    } else {
                        id
                    }
                    val lowerIdLast4Digits =
                        formatId.substring(formatId.length - 4)
                    val lowerIdFirst2Digits =
                        StringBuilder(
                            lowerIdLast4Digits.substring(
                                0,
                                2
                            )
                        ).reverse().toString()
                    val lowerIdLast2Digits =
                        StringBuilder(
                            lowerIdLast4Digits.substring(
                                2,
                                4
                            )
                        ).reverse().toString()
                    "https://images.example/content/" +
                            lowerIdFirst2Digits +
                            "/" +
                            lowerIdLast2Digits +
                            "/" +
                            id +
                            "/main.jpg"
                }
                item.thumbnailUrl = thumbnailUrl
                val plViewUnitItemDataTags = item.tagId.split(",")
                // Because "1651" is checked first, an item whose tags include both values follows
                // the "1651" rule. Under "1651", free or member-free items need only isPlay, while
                // pay items also need stored credentials and a purchase. Under "1966", only
                // purchased pay items with isPlay qualify. Any other tag shows the button for free
                // items, or for member-free or purchased pay items once credentials are stored.
                when {
                    plViewUnitItemDataTags.contains("1651") -> {
                        item.canShowPlayButton = ((item.isFree || item.isMemberFree) && item.isPlay) ||
                                ((item.isPay && RTVUtils.hasStoredTokenAndId() && isPurchased && item.isPlay))
                    }
                    plViewUnitItemDataTags.contains("1966") -> {
                        item.canShowPlayButton = (item.isPay && RTVUtils.hasStoredTokenAndId() && isPurchased && item.isPlay)
                    }
                    else -> {
                        item.canShowPlayButton = item.isFree || (RTVUtils.hasStoredTokenAndId() && (item.isMemberFree || (item.isPay && isPurchased)))
                    }
                }
            }

            unitListData.add(
                PLViewUnitListData(
                    id = unitId,
                    title = shoulderTitle,
                    tagId = multiId,
                    tagName = showMoreText,
                    data = plViewUnitListItemDataList,
                    showMoreButton = visibleShowMoreButton
                )
            )
        }
        // Sections are appended after the header rows. Callers that rebuild, such as selectTeam,
        // remove the old sections first.
        if (unitListData.isNotEmpty()) {
            _dataList.addAll(unitListData)
        }
        _dataList.removeAll { it is PLViewLoadingItemData }

        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.Loaded)
    }

    /**
     * Third step of the chain. It resets the cached detail so that reads during the request see
     * null, not stale data.
     */
    private fun fetchContentDetailInfoMulti() {
        if (!ConnectivityUtils.isConnected()) {
            showErrorState(createErrorEvent(DialogCode.CODE_111, R.string.viewing_history_error_msg))
            return
        }
        contentDetailInfoMulti = null
        plViewCoroutineScope.launch {
            when (val taskResult = plViewUseCase.getContentDetailInfoMulti()) {
                is TaskResult.Success -> {
                    contentDetailInfoMulti = taskResult.value
                    val currentValue = contentDetailInfoMulti
                    when {
                        // A success with a null value is handled like an empty result: a blank
                        // error event and a single empty row.
                        currentValue == null -> {
                            mutableLoadingState.postValue(LoadState.Loaded)
                            _dataList.clear()
                            errorEvent.postValue(PLViewErrorEvent())
                            addEmptyItemData()
                        }
                        else -> {
                            // Title and main image are updated from the detail. A missing image
                            // URL falls back to a fixed default.
                            _title.postValue(contentDetailInfoMulti?.name ?: "")
                            val imageUrl =
                                contentDetailInfoMulti?.imageUrlMain ?: "https://images.example/content/42/15/252451/main.jpg"
                            _mainImageUrl.postValue(imageUrl)
                            // The header rows are appended without posting each one, then posted
                            // once with the loading row at the end. The unit sections replace that
                            // loading row when buildUnitList finishes.
                            addAlertAndInformationItemData(false)
                            addTeamListItemData(false)
                            addSearchViewItemData(false)
                            addLoadingItemData(false)
                            dataList.postValue(_dataList)
                            getChildContentInfo()
                        }
                    }
                }

                is TaskResult.Failure -> {
                    val error = taskResult.value
                    if (error is SystemMaintenance) {
                        showSystemMaintenance()
                    } else {
                        showErrorState(
                            createErrorEvent(
                                DialogCode.CODE_106,
                                R.string.viewing_history_error_msg
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps at most one loading row and always places it at the current end of the list.
     */
    fun addLoadingItemData(update: Boolean) {
        _dataList.removeAll { it is PLViewLoadingItemData }
        _dataList.add(PLViewLoadingItemData())
        if (update) dataList.postValue(_dataList)
    }

    /**
     * Entry point for a full reload. It cancels running loads, clears cached data and the list,
     * and shows only a loading row. If offline, it stops with the code 111 error state. Otherwise
     * the base class's content time check runs, and load continues the chain when it finishes.
     */
    fun fetch() {
        resetState()
        mutableLoadingState.postValue(LoadState.Loading)
        _dataList.clear()
        addLoadingItemData(true)
        if (!ConnectivityUtils.isConnected()) {
            showErrorState(createErrorEvent(DialogCode.CODE_111, R.string.viewing_history_error_msg))
            return
        }
        getContentTime(plViewCoroutineScope,
            onNeedUpdateCallback = {
                // no need to process
            },
            onFinishedCallback = { _, _ ->
                load()
            },
            onSystemMaintenance = {
                showSystemMaintenance()
            }
        )
    }

    /**
     * Public because selectTeam also calls it to reload units for a team while keeping the
     * existing detail. It sends the detail's childDefaultOrder, or an empty string when the detail
     * is null.
     */
    fun getChildContentInfo() {
        if (!ConnectivityUtils.isConnected()) {
            showErrorWithoutData(createErrorEvent(DialogCode.CODE_111, R.string.viewing_history_error_msg))
            return
        }
        childInfoList.clear()
        plViewCoroutineScope.launch {
            when (val taskResult =
                plViewUseCase.getChildContentPlayInfo(contentDetailInfoMulti?.childDefaultOrder.orEmpty())) {
                is TaskResult.Success -> {
                    // Entries that fromEntity cannot convert are stored as a default
                    // ChildContentInfoModel, so the list keeps one entry per returned content.
                    childInfoList.addAll(
                        taskResult.value.contentList.map { data ->
                            ChildContentInfoModel.fromEntity(data) ?: ChildContentInfoModel()
                        }
                    )
                    // Unit loading starts only after play info is stored, because buildUnitList
                    // matches against it.
                    getUnitList()
                }

                is TaskResult.Failure -> {
                    val error = taskResult.value
                    if (error is SystemMaintenance) {
                        showSystemMaintenance()
                    } else {
                        showErrorWithoutData(
                            createErrorEvent(
                                DialogCode.CODE_106,
                                R.string.viewing_history_error_msg
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A dialog code with no title gives an empty title. The message is formatted with the
     * code's number.
     */
    fun createErrorEvent(dialogCode: DialogCode, msg: Int): PLViewErrorEvent {
        // Uses the dialog code's titleId when there is one. The message resource receives the
        // code's number as its format argument.
        return PLViewErrorEvent(
            title = dialogCode.titleId?.let { StringUtils.getFormattedString(it) } ?: "",
            message = StringUtils.getFormattedString(msg, dialogCode.code)
        )
    }

    /**
     * Only posts an event. The view decides how the calendar is shown.
     */
    fun showScheduleCalendar() {
        _oneTimeEvent.postValue(PLViewOneTimeEvent.ShowPLScheduleCalendar)
    }

    fun onClickContent(data: PLViewUnitListItemData, isAutoPlay: Boolean) {
        // Shares the GLOBAL throttle tag with every other click handler here, so clicks arriving
        // in quick succession are throttled as one group.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            val contentDetailData = contentDetailInfoMulti
            val hasPurchased = contentDetailData?.isPurchased?.parseBooleanString()
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
                return@throttle
            }
            // Looks up a download record by the item id. An id that cannot be parsed becomes -1.
            // Content counts as downloaded only when a record exists and isCompleteDownload is
            // true.
            viewModelScope.launch {
                val downloadEntity =
                    downloadUseCase.findDownloadEntity(data.id.parseIntOrMinusOne())
                val model = downloadEntity?.let { entity ->
                    DownloadModel.fromEntity(entity)
                }
                val isDownloaded = model != null && model.isCompleteDownload()
                PLViewOneTimeEvent.PlayContent(
                    data.id,
                    isDownloaded,
                    isAutoPlay,
                ).let {
                    _oneTimeEvent.postValue(it)
                }
            }
        }
    }

    /**
     * Passes along the top row's alert text unchanged, so an empty alert gives an empty message.
     */
    fun onClickLiveAlert(data: PLViewTopData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(
                    PLViewOneTimeEvent.ShowLiveAlert(message = data.liveAlert)
                )
        }
    }

    fun onClickLiveInformation(data: PLViewTopData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(
                PLViewOneTimeEvent.ShowLiveInformation(message = data.liveInformation)
            )
        }
    }

    /**
     * Only posts an event. The view decides how the ranking is shown.
     */
    fun showRanking() {
        _oneTimeEvent.postValue(PLViewOneTimeEvent.ShowPLRanking)
    }

    /**
     * A throttled full reload through fetch, which clears the list and restarts the whole chain.
     */
    fun onClickReloadData() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            fetch()
        }
    }

    /**
     * When offline, the offline dialog is shown instead of opening the search screen.
     */
    fun onClickSearchView() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showErrorDialog(OfflineError())
            } else {
                _oneTimeEvent.postValue(PLViewOneTimeEvent.ShowSearchScreen)
            }
        }
    }

    /**
     * The purchase flag defaults to false without a detail. The section's tagId and tagName set in
     * buildUnitList are passed on as the content type.
     */
    fun onClickShowMore(data: PLViewUnitListData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            val contentDetail = contentDetailInfoMulti
            val hasPurchased = contentDetail?.isPurchased?.parseBooleanString() ?: false
            _oneTimeEvent.postValue(
                PLViewOneTimeEvent.ShowMore(
                    hasPurchased,
                    contentCdOrder = contentDetailInfoMulti?.childDefaultOrder,
                    contentTypeId = data.tagId,
                    contentTypeName = data.tagName
                )
            )
        }
    }

    /**
     * Posts the new team and stores it in the shared preference. It then skips the reload when
     * _selectedTeam's current value already equals teamCode. Otherwise selectTeam rebuilds only
     * the unit sections.
     */
    fun onSelectedTeam(teamCode: String) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _selectedTeam.postValue(teamCode)
            val context: Context = RTVApplication.context
            RTVSharedPreference
                .getOrCreateInstance(context)
                .plScheduleSelectedTeam = teamCode
            val currentTeam = _selectedTeam.value
            if (currentTeam == teamCode) {
                return@throttle
            }
            selectTeam()
        }
    }

    /**
     * Stops in-flight loads and drops cached data, but leaves _dataList untouched. Callers such as
     * fetch and showSystemMaintenance clear or rebuild the list afterwards.
     */
    fun resetState() {
        plViewCoroutineScope.coroutineContext.cancelChildren()
        mutableLoadingState.postValue(LoadState.None)
        contentDetailInfoMulti = null
        childInfoList.clear()
        unitList.clear()
    }

    /**
     * Unlike resetState, this keeps contentDetailInfoMulti and the header rows. Only unit sections
     * are removed and a loading row is placed at the end before units are fetched again.
     */
    fun selectTeam() {
        plViewCoroutineScope.coroutineContext.cancelChildren()
        mutableLoadingState.postValue(LoadState.None)
        childInfoList.clear()
        unitList.clear()
        _dataList.removeAll { plViewAdapterItem -> plViewAdapterItem is PLViewUnitListData }
        addLoadingItemData(true)
        dataList.postValue(_dataList)
        // When offline, both the offline dialog and a blank error event with the empty row are
        // shown. The header rows stay.
        if (!ConnectivityUtils.isConnected()) {
            showErrorDialog(OfflineError())
            showErrorWithoutData(PLViewErrorEvent())
            return
        }
        getChildContentInfo()
    }

    /**
     * Sends nothing until a content detail has loaded, or when screenName matches no ScreenName
     * entry. A missing genre code or id is sent as an empty string.
     */
    fun trackScreen(screenName: String) {
        contentDetailInfoMulti?.let {
            val karteAreaCode = it.genre.code.orEmpty()
            val genreId = it.genre.id?.toString().orEmpty()
            val contentId = it.contentId
            // The screen is tracked under its enum entry, whose own title is sent.
            AppScreenName.ScreenName.values().firstOrNull { name -> name.screenName == screenName }?.let { name ->
                KarteTracking.trackScreenName(name, karteAreaCode, genreId, contentId)
            }
        }
    }

    /**
     * Hands out the mutable error LiveData itself, so callers can post to it too.
     */
    fun getErrorEvent(): MutableLiveData<PLViewErrorEvent> {
        return errorEvent
    }

    /**
     * Full error state: every row, headers included, is replaced by one empty row, and loading is
     * set to None rather than Loaded.
     */
    fun showErrorState(error: PLViewErrorEvent) {
        mutableLoadingState.postValue(LoadState.None)
        _dataList.clear()
        errorEvent.postValue(error)
        addEmptyItemData()
    }

    /**
     * Partial error state: header rows stay, the loading row is swapped for the empty row, and the
     * error event is posted.
     */
    fun showErrorWithoutData(error: PLViewErrorEvent) {
        mutableLoadingState.postValue(LoadState.None)
        _dataList.removeAll { it is PLViewLoadingItemData }
        errorEvent.postValue(error)
        addEmptyItemData()
    }

    /**
     * Re-reads the stored team, for example after another screen has changed it. Units are
     * reloaded only when the stored team differs from the current value.
     */
    fun refreshSelectedTeam() {
        val storedTeam: String = plViewUseCase.selectedTeam()
        val currentTeam: String? = _selectedTeam.value
        if (currentTeam == storedTeam) {
            return
        }
        _selectedTeam.postValue(storedTeam)
        selectTeam()
    }

    /**
     * The scope's Job is not tied to viewModelScope, so resetState is what cancels its running
     * loads here.
     */
    override fun onCleared() {
        super.onCleared()
        resetState()
    }
}
