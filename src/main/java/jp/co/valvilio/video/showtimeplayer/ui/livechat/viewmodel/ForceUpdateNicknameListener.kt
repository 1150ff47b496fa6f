package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import com.sendbird.android.exception.SendbirdException

import jp.co.valvilio.video.showtimeplayer.ui.livechat.SendBirdHelper

/**
 * Listener to force update the user's nickname in [LiveChatViewModel].
 *
 * Used to update the current user's nickname in chat,
 * triggering LiveData updates to notify observers.
 */
private class ForceUpdateNicknameListener(
    private val viewModel: LiveChatViewModel
) : SendBirdHelper.UpdateUserNicknameListener {

    /**
     * Both the input field and the displayed nickname get the same value, so the two observers
     * stay in step.
     */
    override fun onNicknameUpdated(newNickname: String) {
        viewModel.liveChatInputNicknameText.postValue(newNickname)
        viewModel.liveChatUserNickname.postValue(newNickname)
    }

    /**
     * On failure both LiveData values keep their previous nickname.
     */
    override fun onNicknameUpdateError(error: SendbirdException) {
        // Errors are ignored.
    }
}
