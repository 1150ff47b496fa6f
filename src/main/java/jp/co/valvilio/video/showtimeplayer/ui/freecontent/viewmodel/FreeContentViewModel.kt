/*
 * Loads the free-content list for a screen and turns taps on its items into one-time navigation
 * events. fetch() first requests content time through the base class, then loads the list, and
 * posts either items, a single empty placeholder, or an error text. The list is built in _dataList
 * and published through dataList, with loading state and errorText alongside. Each click handler
 * is throttled, checks connectivity, and then posts a FreeContentOneTimeEvent or opens a browser
 * through CommonEventObserver. No event is posted when the tap is handled elsewhere or ignored.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import linkurl.LinkUrlHandler

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitElementItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent.FreeContentUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListData
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListItemData
import jp.co.valvilio.video.showtimeplayer.util.ChannelUnitUtils
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.isWebContentId
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

import kotlinx.coroutines.launch

class FreeContentViewModel(
    private val freeContentUseCase: FreeContentUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    companion object {
        const val INITIAL_POSITION = 0
    }
    /**
     * Working list that fetch() clears and then fills. dataList is always posted from this list,
     * so what observers see depends on the clear/add calls made before each post.
     */
    private val _dataList: MutableList<FreeContentAdapterItem> = mutableListOf()
    val dataList: MutableLiveData<List<FreeContentAdapterItem>> = MutableLiveData()

    /**
     * Carries navigation requests (show more, detail, play) to the screen. Only the
     * asLiveEvent-wrapped view is exposed.
     */
    private val _oneTimeEvent = MutableLiveData<FreeContentOneTimeEvent?>()
    val oneTimeEvent: LiveData<FreeContentOneTimeEvent?> = _oneTimeEvent.asLiveEvent()

    /**
     * An empty string is posted at the start of each fetch and before each maintenance error.
     * showErrorText fills it whenever the list is replaced by an error.
     */
    val errorText: MutableLiveData<String> = MutableLiveData("")

    /**
     * Resets the error, loading state and working list before loading. Every exit path ends by
     * posting either list content or an error text.
     */
    fun fetch() {
        errorText.postValue("")
        // Both values are sent with postValue, so an observer may be handed only the last one,
        // Loading.
        mutableLoadingState.postValue(LoadState.None)
        mutableLoadingState.postValue(LoadState.Loading)
        _dataList.clear()

        // When offline, no request is made at all, and the screen shows message 001 with code
        // 1301.
        if (!ConnectivityUtils.isConnected()) {
            showErrorText(
                StringUtils.getFormattedString(
                    R.string.free_content_error_message_001, DialogCode.CODE_1301.code
                )
            )
            return
        }

        // The list request runs only inside onFinishedCallback, so it always follows the
        // content-time step. Maintenance found during that step goes to onSystemMaintenance
        // instead.
        getContentTime(
            viewModelScope,
            {},
            onFinishedCallback = { _, _ ->
                if (!ConnectivityUtils.isConnected()) {
                    showErrorText(
                        StringUtils.getFormattedString(
                            R.string.free_content_error_message_001, DialogCode.CODE_1301.code
                        )
                    )
                    return@getContentTime
                }
                viewModelScope.launch {
                    val result = freeContentUseCase.getFreeContentListData()
                    when (result) {
                        is TaskResult.Success -> {
                            val list = result.value
                            // A null or empty result still produces one row: the working list
                            // becomes a single FreeContentEmptyItemData.
                            if (list.isNullOrEmpty()) {
                                mutableLoadingState.postValue(LoadState.Loaded)
                                _dataList.clear()
                                addEmptyItem()
                            } else {
                                addItemsAndNotify(list)
                            }
                        }
                        is TaskResult.Failure -> {
                            mutableLoadingState.postValue(LoadState.Loaded)
                            // Maintenance gets its own error screen. NotFound is treated as an
                            // empty list, and since _dataList was cleared at the start of fetch,
                            // the screen shows one placeholder. Any other failure shows message
                            // 003 with code 106 and a dialog for the failure value.
                            when (result.value) {
                                is SystemMaintenance -> {
                                    showSystemMaintenanceError()
                                }
                                is NotFoundError -> {
                                    addEmptyItem()
                                }
                                else -> {
                                    showErrorText(
                                        StringUtils.getFormattedString(
                                            R.string.free_content_error_message_003, DialogCode.CODE_106.code
                                        )
                                    )
                                    showErrorDialog(result.value)
                                }
                            }
                        }
                    }
                }
            },
            onSystemMaintenance = {
                showSystemMaintenanceError()
            }
        )
    }

    /**
     * Clears errorText and loading first; showErrorText then empties the list and posts the
     * maintenance text (message 002, code 101) before the dialog is shown.
     */
    private fun showSystemMaintenanceError() {
        errorText.postValue("")
        mutableLoadingState.postValue(LoadState.None)
        showErrorText(
            StringUtils.getFormattedString(
                R.string.free_content_error_message_002, DialogCode.CODE_101.code
            )
        )
        showErrorDialog(SystemMaintenance())
    }

    /**
     * Also marks loading as Loaded, so the Success path with items ends the same way as the empty
     * path.
     */
    private fun addItemsAndNotify(list: List<FreeContentAdapterItem>) {
        if (list.isNotEmpty()) {
            _dataList.addAll(list)
        }
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.Loaded)
    }

    /**
     * With notify false the placeholder is added to _dataList without being published. Every call
     * in this class uses the default.
     */
    private fun addEmptyItem(notify: Boolean = true) {
        _dataList.add(FreeContentEmptyItemData())
        if (notify) {
            dataList.postValue(_dataList)
        }
    }

    /**
     * Every click handler here passes the same GLOBAL throttle tag with CLICK_TIME_DELAY.
     */
    fun onClickRetry() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            fetch()
        }
    }

    fun onClickShowMore(
        data: FreeContentUnitListData
    ) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // A unit with no see-more info ignores the tap silently, before the connectivity
            // check, so no offline dialog appears for it.
            if (data.contentUnitSeeMoreInfo.isEmpty()) return@throttle
            if (ConnectivityUtils.isConnected().not()) {
                showErrorDialog(OfflineError())
                return@throttle
            }
            _oneTimeEvent.postValue(
                FreeContentOneTimeEvent.ShowMore(data.contentUnitTitle, data.contentUnitSeeMoreInfo)
            )
        }
    }

    /**
     * Routing depends on the link type from LinkUrlHandler. Only when that type is none of 1–4 is
     * the item's own id consulted. A web content id opens the browser at the built URL, a
     * non-empty id opens its detail, and an empty id does nothing.
     */
    fun onClickSliderUnitItem(
        data: ChannelUnitElementItemModel
    ) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (ConnectivityUtils.isConnected().not()) {
                showErrorDialog(OfflineError())
                return@throttle
            }

            viewModelScope.launch {
                val currentLinkUrl = data.linkUrl.orEmpty()
                val currentContentId = data.id

                // For this slider path the web-id check happens only in the else branch. In
                // getEventFromData it happens before the link type is looked at.
                val cellType = LinkUrlHandler.getLinkType(currentLinkUrl)

                // 1: handled by LinkUrlHandler, 2: opened as detail content, 3 and 4: ignored
                val eventContent: FreeContentOneTimeEvent.ShowDetailContent? = when (cellType) {
                    1 -> {
                        LinkUrlHandler.handleLink(currentLinkUrl)
                        null
                    }
                    2 -> {
                        val type = data.type
                        val newLiveFlag = data.newLiveFlag
                        buildShowDetailContent(
                            currentLinkUrl,
                            type,
                            newLiveFlag
                        )
                    }
                    3,
                    4 -> null
                    else -> {
                        when {
                            currentContentId.isWebContentId() -> {
                                CommonEventObserver.postEvent(
                                    ShowNotifyBrowser(
                                        RTVUtils.buildContentUrl(currentContentId),
                                        true
                                    )
                                )
                                null
                            }

                            currentContentId.isNotEmpty() -> FreeContentOneTimeEvent.ShowDetailContent(
                                contentId = currentContentId,
                                contentType = data.type,
                                isNewLive = data.newLiveFlag
                            )

                            else -> null
                        }
                    }
                }
                eventContent?.let {
                    _oneTimeEvent.postValue(it)
                }
            }
        }
    }

    /**
     * Takes the content id from the link itself rather than from the item. For example, a link
     * from which RTVUtils extracts no id is opened in the browser, and null is returned, so the
     * caller posts nothing.
     */
    fun buildShowDetailContent(
        currentLinkUrl: String,
        type: String?,
        newLiveFlag: Boolean,
    ): FreeContentOneTimeEvent.ShowDetailContent? {
        val contentId = RTVUtils.extractContentId(currentLinkUrl)
        if (contentId.isEmpty()) {
            CommonEventObserver.postEvent(ShowNotifyBrowser(currentLinkUrl, true))
            return null
        }
        return FreeContentOneTimeEvent.ShowDetailContent(
            contentId = contentId,
            contentType = type,
            isNewLive = newLiveFlag
        )
    }

    /**
     * The event is computed inside a coroutine because getEventFromData is suspending, for the
     * download lookup. A null result means the tap was handled elsewhere or ignored.
     */
    fun onClickUnitItem(data: FreeContentUnitListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (ConnectivityUtils.isConnected().not()) {
                showErrorDialog(OfflineError())
                return@throttle
            }

            viewModelScope.launch {
                val eventData = getEventFromData(data)

                if (eventData != null) {
                    _oneTimeEvent.postValue(eventData)
                }
            }
        }
    }

    /**
     * Returns null for an item-less row. A web content id wins over any link type.
     */
    private suspend fun getEventFromData(data: FreeContentUnitListItemData): FreeContentOneTimeEvent? {
        val item = data.item ?: return null

        val currentLinkUrl = item.linkUrl.orEmpty()
        val parentId = item.parentId
        val currentContentId = item.id

        val cellType = LinkUrlHandler.getLinkType(currentLinkUrl)

        if (currentContentId.isWebContentId()) {
            CommonEventObserver.postEvent(
                ShowNotifyBrowser(
                    RTVUtils.buildContentUrl(currentContentId),
                    true
                )
            )
            return null
        }

        // 1: handled by LinkUrlHandler, 2: opened as detail content, 3 and 4: ignored
        return when (cellType) {
            2 -> buildShowDetailContent(
                currentLinkUrl,
                item.type,
                item.newLiveFlag
            )
            1 -> {
                LinkUrlHandler.handleLink(currentLinkUrl)
                return null
            }
            3 -> return null
            4 -> return null
            else -> {
                return when {
                    // For an unrecognised link type, a non-empty link still goes through
                    // buildShowDetailContent. The item id is used only when the link is empty.
                    currentLinkUrl.isNotEmpty() -> {
                        buildShowDetailContent(
                            currentLinkUrl,
                            item.type,
                            item.newLiveFlag
                        )
                    }

                    currentContentId.isNotEmpty() -> {
                        // A live-playing item is played directly instead of opening detail.
                        // hasDlCompleteContent is true only when a download entity exists for the
                        // id and reports complete; a missing entity gives false.
                        if (ChannelUnitUtils.isPlayingLive(item, data.unitType)) {
                            val type = item.type
                            val newLiveFlag = item.newLiveFlag
                            // The download table is keyed by an int, so the string id is converted
                            // with parseIntOrMinusOne before the lookup.
                            val videoId = currentContentId.parseIntOrMinusOne()
                            val isCompletedDownload = downloadUseCase
                                .findDownloadEntity(videoId)
                                ?.let { DownloadModel.fromEntity(it) }
                                ?.isCompleteDownload() == true
                            return FreeContentOneTimeEvent.PlayContent(
                                contentId = currentContentId,
                                contentType = type,
                                hasDlCompleteContent = isCompletedDownload,
                                isNewLive = newLiveFlag
                            )
                        }
                        if (parentId.isNotEmpty()) {
                            // Items under this one fixed parent id open ShowPLDetailContent, which
                            // carries no content id. All other non-live items open their normal
                            // detail.
                            if (parentId == "252451") {
                                return FreeContentOneTimeEvent.ShowPLDetailContent
                            }
                        }
                        return FreeContentOneTimeEvent.ShowDetailContent(
                            contentId = currentContentId,
                            contentType = item.type,
                            isNewLive = item.newLiveFlag
                        )
                    }

                    else -> null
                }
            }
        }
    }

    /**
     * Error state is an empty list plus text. The working list is cleared and posted before the
     * text, and loading is set to None rather than Loaded.
     */
    fun showErrorText(text: String) {
        _dataList.clear()
        dataList.postValue(_dataList)
        errorText.postValue(text)
        mutableLoadingState.postValue(LoadState.None)
    }
}
