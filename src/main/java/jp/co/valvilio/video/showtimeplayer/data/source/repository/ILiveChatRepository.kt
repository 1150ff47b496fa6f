/*
 * Declares live chat calls: reading polling info, chat info and the block list for a content id,
 * blocking and unblocking users, and sending a report. Each call suspends and yields its typed
 * result or an ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserListResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatInfoResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatPollingInfoResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatReportData
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatReportResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatUnblockUserResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface ILiveChatRepository {
    suspend fun getLiveChatPollingInfo(
        contentId: String
    ): TaskResult<LiveChatPollingInfoResult, ErrorResponse>

    suspend fun getLiveChatBlockUserList(
        contentId: String
    ): TaskResult<LiveChatBlockUserListResult, ErrorResponse>

    /**
     * Blocking is keyed by mediaId and takes display names and a reason, unlike the other calls,
     * which take a contentId or a data object.
     */
    suspend fun blockLiveChatUser(
        mediaId: String,
        userId: String,
        movieName: String,
        userName: String,
        reason: String
    ): TaskResult<LiveChatBlockUserResult, ErrorResponse>

    /**
     * Unblocks several ids for the given content in one call.
     */
    suspend fun unblockLiveChatUsers(
        contentId: String,
        idList: List<String>
    ): TaskResult<LiveChatUnblockUserResult, ErrorResponse>

    /**
     * The report's fields travel in a single LiveChatReportData rather than as separate
     * parameters.
     */
    suspend fun reportLiveChat(
        data: LiveChatReportData
    ): TaskResult<LiveChatReportResult, ErrorResponse>

    suspend fun getLiveChatInfo(
        contentId: String
    ): TaskResult<LiveChatInfoResult, ErrorResponse>
}
