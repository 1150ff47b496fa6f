/*
 * Drives a dialog that lists blocked chat users and lets the user mark some for unblocking.
 * fetchBlockUserList loads the list for userId through LiveChatUseCase, copies it into the
 * _dataList buffer and publishes it on dataList, putting a single empty-state item in its place
 * when there is nothing to show. Tapping an item flips its isRemove flag and adds it to or drops
 * it from selectedBlockUserList, which drives hasSelectedData. Saving posts the selected ids as an
 * UnblockUserList state, then clears the selection and posts Close; closing does the same without
 * posting the state.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.data.enums.LiveChatApiResponseCode
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.livechat.LiveChatUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListItemData
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import kotlinx.coroutines.launch

class LiveChatBlockListDialogViewModel(private val liveChatUseCase: LiveChatUseCase) : BaseViewModel() {
    /**
     * Mutable buffer behind dataList; every publish posts this same instance after editing it in
     * place.
     */
    private val _dataList = ArrayList<LiveChatBlockListAdapterItem>()
    val dataList: MutableLiveData<List<LiveChatBlockListAdapterItem>> = MutableLiveData()
    /**
     * Internal so LiveChatBlockListDialogOnClickCloseAction can post Close to it; outside code
     * observes oneTimeEvent.
     */
    internal val _oneTimeEvent = MutableLiveData<LiveChatBlockListDialogOnTimeEvent>()
    val oneTimeEvent: LiveData<LiveChatBlockListDialogOnTimeEvent> = _oneTimeEvent.asLiveEvent()
    private val _state = MutableLiveData<LiveChatBlockListState>()
    val state: LiveData<LiveChatBlockListState> = _state.asLiveEvent()
    val hasSelectedData = MutableLiveData(false)
    /**
     * Items marked for unblocking, in tap order; marking appends an item, and unmarking removes
     * every entry with that userId.
     */
    private val selectedBlockUserList = ArrayList<LiveChatBlockListItemData>()
    var contentId: String = ""
    /**
     * Account whose block list is fetched; when it is empty, fetchBlockUserList shows the empty
     * item without calling the use case.
     */
    var userId: String = ""

    /**
     * Replaces the entry whose userId matches with a copy of the tapped data carrying the new
     * isRemove flag, then republishes; return@forEachIndexed only ends the current lambda call, so
     * the scan still visits the remaining items.
     */
    private fun updateItemSelection(data: LiveChatBlockListItemData, isSelected: Boolean) {
        synchronized(_dataList) {
            _dataList.forEachIndexed { index, item ->
                if (item is LiveChatBlockListItemData) {
                    if (item.userId == data.userId) {
                        val updatedItem = data.copy(isRemove = isSelected)
                        _dataList[index] = updatedItem
                        return@forEachIndexed
                    }
                }
            }
            dataList.postValue(_dataList)
        }
    }

    /**
     * Replaces the whole list with one empty-state item; used after a failed fetch.
     */
    private fun showEmptyState() {
        _dataList.clear()
        _dataList.add(LiveChatBlockListEmptyItemData())
        dataList.postValue(_dataList)
    }


    fun fetchBlockUserList() {
        // Loading is posted before the userId check, so every path ends with a final state: None
        // after an early exit or a failure, Loaded after success.
        mutableLoadingState.postValue(LoadState.Loading)
        if (userId.isEmpty()) {
            _dataList.clear()
            _dataList.add(LiveChatBlockListEmptyItemData())
            dataList.postValue(_dataList)
            mutableLoadingState.postValue(LoadState.None)
            return
        }
        this.viewModelScope.launch {
            val data = liveChatUseCase.getBlockUserList(userId)
            when (data) {
                is TaskResult.Success -> {
                    // Example: users A and B give two rows and BlockUserListLoaded([A, B]); zero
                    // users give one empty item and BlockUserListLoaded([]).
                    val newDataListItems = ArrayList<LiveChatBlockListAdapterItem>()
                    val blockUserList =
                        data.value.data.map { user ->
                            LiveChatBlockListItemData(
                                user.userId,
                                user.nickname
                            )
                        }
                    if (blockUserList.isEmpty()) {
                        newDataListItems.add(LiveChatBlockListEmptyItemData())
                    } else {
                        newDataListItems.addAll(blockUserList)
                    }
                    val userIds =
                        blockUserList.map { it.userId }
                    _state.postValue(
                        LiveChatBlockListState.BlockUserListLoaded(
                            userIds
                        )
                    )
                    _dataList.clear()
                    _dataList.addAll(newDataListItems)
                    dataList.postValue(_dataList)
                    mutableLoadingState.postValue(LoadState.Loaded)
                }
                is TaskResult.Failure -> {
                    // Maintenance always shows a dialog; any other failure shows the
                    // authentication dialog only when its extracted code equals the block-list
                    // authorization code, and otherwise shows none. Every failure still posts
                    // BlockUserListError and falls back to the empty item.
                    if (data.value is SystemMaintenance) {
                        showErrorDialog(SystemMaintenance())
                    } else {
                        val errorCode = extractErrorCode(data.value)
                        if (errorCode == LiveChatApiResponseCode.ERROR_BLOCK_USER_LIST_AUTHORIZATION.code) {
                            showErrorDialog(AuthenticationError())
                        }
                    }
                    _state.postValue(LiveChatBlockListState.BlockUserListError)
                    showEmptyState()
                    mutableLoadingState.postValue(LoadState.None)
                }
            }
        }
    }

    /**
     * Runs through EventThrottleUtils.throttle on the shared GLOBAL tag, the same tag that save
     * and close use.
     */
    fun onClickRemoveBlockUserButton(data: LiveChatBlockListItemData) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // The incoming isRemove is the current state, so its negation is the new one. For
            // example, false becomes true, so the item is appended and its row is redrawn as
            // marked.
            val isRemove = data.isRemove.not()
            if (isRemove) {
                selectedBlockUserList.add(data)
            } else {
                selectedBlockUserList.removeAll { item -> item.userId == data.userId }
            }
            updateItemSelection(data, isRemove)
            hasSelectedData.postValue(selectedBlockUserList.isNotEmpty())
        }
    }

    /**
     * Posts UnblockUserList only when at least one id is selected, so an empty save just closes;
     * the selection is cleared before Close is posted.
     */
    fun onClickSave() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewModelScope.launch {
                val hasData = selectedBlockUserList.map { data -> data.userId }
                if (hasData.isNotEmpty()) {
                    _state.postValue(LiveChatBlockListState.UnblockUserList(hasData))
                }
                clearSelection()
                _oneTimeEvent.postValue(LiveChatBlockListDialogOnTimeEvent.Close)
            }
        }
    }

    /**
     * Same effect as saving with nothing selected, done through a reusable action object.
     */
    fun onClickClose() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY, action = LiveChatBlockListDialogOnClickCloseAction(this))
    }

    /**
     * Empties selectedBlockUserList and resets hasSelectedData; the isRemove flags already stored
     * in _dataList stay as they are.
     */
    fun clearSelection() {
        selectedBlockUserList.clear()
        hasSelectedData.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        clearSelection()
    }
}
