package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatPollingInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult

/**
 * Internal suspend extension to request polling configuration.
 *
 * **Success:**
 *   - Store `roomId` and `pollingTime`.
 *   - Trigger `refreshChatInfo()` logic.
 *
 * **Failure:**
 *   - If an existing polling interval exists, restart polling.
 *   - Otherwise, call `retryFetchPollingInfo()` to retry.
 */
internal suspend fun LiveChatViewModel.requestPollingInfo() {
    val taskResult = liveChatUseCase.getLiveChatPollingInfo(contentId)
    if (taskResult is TaskResult.Success) {
        val chatPollingInfoResult = taskResult.value as LiveChatPollingInfoResult
        roomId = chatPollingInfoResult.roomId
        pollingTime = chatPollingInfoResult.pollingTime
        // roomId and pollingTime are set before refreshChatInfo, which may read them.
        refreshChatInfo()
    } else if (taskResult is TaskResult.Failure) {
        // A positive interval from an earlier success is reused; zero means no interval has been
        // received yet, so the fetch is retried instead.
        if (pollingTime > 0) {
            startPolling(pollingTime.toLong())
        } else {
            retryFetchPollingInfo()
        }
    }
}
