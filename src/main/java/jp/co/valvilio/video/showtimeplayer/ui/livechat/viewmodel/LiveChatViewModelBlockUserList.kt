package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.enums.LiveChatApiResponseCode
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserListResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult

/**
 * Internal suspend extension for fetching block-user list.
 *
 * Invokes use-case. On success, updates block list via [setBlockList] and executes callback.
 * On failure:
 *   - If a maintenance error, show the maintenance error.
 *   - Else if the block-list authorization error code, show an authentication error.
 *   - Otherwise, just execute callback.
 */
internal suspend fun LiveChatViewModel.requestBlockUserList(onFinishedCallback: () -> Unit) {
    val taskResult = liveChatUseCase.getBlockUserList(userId)
    if (taskResult is TaskResult.Success) {
        val result = taskResult.value as LiveChatBlockUserListResult
        // Only the user ids are kept; other fields of each entry are dropped before setBlockList.
        val blockUserList = result.data.map { it.userId }
        setBlockList(blockUserList)
        onFinishedCallback()
    } else if (taskResult is TaskResult.Failure) {
        // Maintenance is checked before the error code, so it wins even if an authorization code
        // is also present.
        if (taskResult.value is SystemMaintenance) {
            showErrorDialog(SystemMaintenance())
        } else {
            val errorCode = extractErrorCode(taskResult.value)
            // An authorization failure shows a dialog and never runs the callback; every other
            // failure still continues via onFinishedCallback.
            if (errorCode == LiveChatApiResponseCode.ERROR_BLOCK_USER_LIST_AUTHORIZATION.code) {
                showErrorDialog(AuthenticationError())
            } else {
                onFinishedCallback()
            }
        }
    }
}
