/*
 * Fetches chat info for the current contentId and applies it to the view model. On success it
 * stores the user id, access token, chat permission, post restriction and emoji category ids,
 * clears the overlay, and only then fetches polling info. On failure it resets the loading state,
 * stops polling, and shows an error overlay and a snackbar. A result that is neither Success nor
 * Failure changes nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatInfoResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.ChatPermissionType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.PostRestrictionType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatOverlayMessage
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

/**
 * Internal suspend extension to request chat-info from backend.
 *
 * **Success:**
 *   - Update `userId`, `accessToken`, and chat permissions.
 *   - Initialize emojiCategoryIds from data if provided.
 *
 * **Failure:**
 *   - Reset loading state to None.
 *   - Stop polling.
 *   - Display overlay error message and Snackbar notification.
 */
internal suspend fun LiveChatViewModel.requestChatInfo() {
    val taskResult = liveChatUseCase.getLiveChatInfo(contentId)

    if (taskResult is TaskResult.Success) {
        // A Success value of any other type would throw ClassCastException here.
        val chatInfoResult = taskResult.value as LiveChatInfoResult

        userId = chatInfoResult.userId
        accessToken = chatInfoResult.accessToken

        // A chatPermission value that matches no entry's type falls back to NONE instead of
        // failing.
        val chatPermissionType = ChatPermissionType.entries
            .firstOrNull { it.type == chatInfoResult.chatPermission } ?: ChatPermissionType.NONE

        currentChatPermission = chatPermissionType
        // Unmatched restriction bits likewise become NONE.
        currentPostRestriction =
            PostRestrictionType.entries.firstOrNull { it.type == chatInfoResult.postRestrictionBit }
                ?: PostRestrictionType.NONE
        // Cleared first so that a refetch replaces the old ids, and a null or empty list leaves
        // none.
        emojiCategoryIds.clear()
        if (!chatInfoResult.emojiCategoryIds.isNullOrEmpty()) {
            emojiCategoryIds.addAll(chatInfoResult.emojiCategoryIds)
        }
        // Removes any error overlay left by an earlier failed fetch.
        overlayMessage.postValue(null)
        fetchPollingInfo()
    } else if (taskResult is TaskResult.Failure) {
        mutableLoadingState.postValue(BaseViewModel.LoadState.None)
        stopPolling()
        overlayMessage.postValue(
            LiveChatOverlayMessage(
                message = StringUtils.getFormattedString(R.string.live_chat_error_msg_001),
                isErrorMsg = true
            )
        )
        val snackMessage = StringUtils.getFormattedString(R.string.live_chat_error_msg_006)
        mutableOneTimeEvent.postValue(LiveChatOneTimeEvent.ShowSnackBar(snackMessage))
    }
}
