/*
 * Loads notices through NoticeListUseCase, exposes them as LiveData for the list screen, and
 * tracks which notice IDs have been read. fetchNotices checks connectivity first and then waits
 * for getContentTime's finished callback. After that it fetches inside viewModelScope, rebuilds
 * _dataList and posts the list along with the loading state and error events. Being offline, a
 * failed fetch and an empty result each leave a single empty-placeholder item. markAsRead looks
 * items up by adapter position, so _dataList must match what the adapter shows. Read IDs are
 * reloaded from the use case on each successful fetch and saved back in onCleared.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.noticelist.NoticeListUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

/**
 *
 * NoticeListFragment's ViewModel
 *
 */
class NoticeListViewModel(
    private val noticeListUseCase: NoticeListUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {
    /**
     * Rebuilt from scratch on every fetch outcome; markAsRead treats its indexes as adapter
     * positions.
     */
    private val _dataList: MutableList<NoticeListAdapterItem> = mutableListOf()

    val dataList: MutableLiveData<List<NoticeListAdapterItem>> = MutableLiveData()

    private val _oneTimeEvent: MutableLiveData<NoticeListOneTimeEvent> = MutableLiveData()

    val oneTimeEvent: LiveData<NoticeListOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    val errorEvent: MutableLiveData<NoticeListError> = MutableLiveData()

    /**
     * Read notice IDs; markAsRead appends an ID only when it is absent.
     */
    private val noticeReadList = mutableListOf<String>()

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * UI Events onClick
     */
    fun onClickReloadData() {
        // Reload goes through the GLOBAL throttle, the same tag onClickShowDetailPage uses.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, delayMillis = CLICK_TIME_DELAY) {
            fetchNotices()
        }
    }

    fun onClickShowDetailPage(data: NoticeListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, delayMillis = CLICK_TIME_DELAY) {
            // Opening a notice is sent as a ShowNotifyBrowser event carrying the item's url.
            CommonEventObserver.post(ShowNotifyBrowser(data.url))
        }
    }

    fun markAsRead(position: Int) {
        // Bounds check: with 4 items, positions 0 to 3 pass and -1 or 4 change nothing.
        // Placeholder items fail the type test and are never recorded.
        if (_dataList.isNotEmpty() && position >= 0 && position <= _dataList.size - 1) {
            val data = _dataList[position]
            if (data is NoticeListItemData && !noticeReadList.contains(data.id)) {
                noticeReadList.add(data.id)
            }
        }
    }

    /**
     * ViewModel's onCleared()'s callback
     */
    override fun onCleared() {
        // Saves only when at least one ID is held; the list combines the stored IDs with newly
        // marked ones.
        if (noticeReadList.isNotEmpty()) {
            noticeListUseCase.saveReadIdList(
                noticeReadList
            )
        }

        super.onCleared()
    }

    override fun showErrorDialog(error: TaskError) {
        // The base handling runs first, and screen-specific text is added only for errors that
        // isCommonError rejects.
        super.showErrorDialog(error)

        if (!isCommonError(error)) {
            // The title falls back to empty when either the resource id or the formatted string is
            // null.
            val title = DialogCode.CODE_1502.titleResId?.let {
                StringUtils.getFormattedString(it) ?: ""
            }.orEmpty()
            val message = StringUtils.getFormattedString(R.string.notice_list_error_message, DialogCode.CODE_1501.code.toString())
            errorEvent.postValue(NoticeListError(title, message))
        }
    }

    /**
     * Use NoticeListUseCase to get data
     */
    fun fetchNotices() {
        // Loading stays posted until a branch posts None, Loaded or Error.
        mutableLoadingState.postValue(LoadState.Loading)

        // Replaces any earlier error with a default instance before the new load starts.
        errorEvent.postValue(NoticeListError())

        // Offline returns early, before getContentTime is called, and posts the placeholder list
        // together with an offline dialog.
        if (!ConnectivityUtils.isConnected()) {
            _dataList.clear()
            _dataList.add(NoticeListEmptyItemData())
            dataList.postValue(_dataList)
            errorEvent.postValue(
                NoticeListError()
            )
            showErrorDialog(OfflineError())
            mutableLoadingState.postValue(LoadState.None)
            return
        }

        // The fetch starts only inside onFinishedCallback; onNeedUpdateCallback does nothing here.
        getContentTime(onNeedUpdateCallback = {

        }, onFinishedCallback = { _, _ ->

            viewModelScope.launch {
                val result = noticeListUseCase.getInformationList()

                when (result) {
                    is TaskResult.Success -> {
                        // Re-seeds read IDs from storage before the list is replaced, so isRead
                        // reflects the stored state.
                        noticeReadList.clear()
                        noticeReadList.addAll(noticeListUseCase.getReadIdList())

                        _dataList.clear()

                        // An empty result becomes a single placeholder row.
                        if (result.value.isNotEmpty()) {
                            _dataList.addAll(result.value)
                        } else {
                            _dataList.add(NoticeListEmptyItemData())
                            errorEvent.postValue(
                                NoticeListError()
                            )
                        }

                        noticeListUseCase.refreshInformation()

                        mutableLoadingState.postValue(LoadState.Loaded)
                    }
                    is TaskResult.Failure -> {
                        _dataList.clear()
                        _dataList.add(NoticeListEmptyItemData())
                        errorEvent.postValue(
                            NoticeListError()
                        )

                        // The failure is reported both as a loading state and as a dialog.
                        mutableLoadingState.postValue(LoadState.Error(result.value))

                        showErrorDialog(result.value)
                    }
                }

                // Posted once after either branch, so observers get the new list after the state
                // and error events.
                dataList.postValue(_dataList)
            }

        }, onSystemMaintenance = {
            mutableLoadingState.postValue(LoadState.None)
            showErrorDialog(SystemMaintenance())
        })
    }

    /**
     * Linear search over noticeReadList.
     */
    fun isRead(id: String): Boolean = noticeReadList.contains(id)
}
