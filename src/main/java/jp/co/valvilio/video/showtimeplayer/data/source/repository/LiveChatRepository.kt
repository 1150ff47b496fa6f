/*
 * Turns live chat API calls into TaskResult values for callers. Each method passes a lambda that
 * calls LiveChatApiService to doRequest, typed with the response class it expects, and then
 * matches on the returned Response. On success it keeps one nested result field of the response
 * body and wraps it in TaskResult.Success. On failure the ErrorResponse is passed unchanged into
 * TaskResult.Failure. The only state is the injected service, so the methods can be called in any
 * order.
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
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatBlockUserListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatBlockUserResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatPollingInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatReportResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatUnblockUserResponse
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils

class LiveChatRepository(
    private val liveChatApiService: LiveChatApiService
) : IRepository, ILiveChatRepository {
    /**
     * Sends the device type from RTVUtils along with the chat id, so polling info is requested for
     * the current device; only pollingResult reaches the caller.
     */
    override suspend fun getLiveChatPollingInfo(liveChatId: String): TaskResult<LiveChatPollingInfoResult, ErrorResponse> {
        return when (val response = doRequest<LiveChatPollingInfoResponse> { liveChatApiService.fetchChatPollingInfo(liveChatId, RTVUtils.getDeviceType()) }) {
            is Response.Success -> TaskResult.Success(response.value.pollingResult)
            is Response.Failure -> TaskResult.Failure(response.value)
        }
    }

    /**
     * Requests the block list for one chat and hands back just liveChatBlockUserListResult on
     * success.
     */
    override suspend fun getLiveChatBlockUserList(liveChatId: String): TaskResult<LiveChatBlockUserListResult, ErrorResponse> {
        return when (val response = doRequest<LiveChatBlockUserListResponse> { liveChatApiService.fetchBlockedChatUsers(liveChatId) }) {
            is Response.Success -> TaskResult.Success(response.value.liveChatBlockUserListResult)
            is Response.Failure -> TaskResult.Failure(response.value)
        }
    }

    override suspend fun blockLiveChatUser(
        contentId: String,
        liveChatId: String,
        blockerId: String,
        chatUserId: String,
        chatUserNickname: String
    ): TaskResult<LiveChatBlockUserResult, ErrorResponse> {
        // The three ids, the user id and the nickname are all strings passed by position, so
        // swapping two of them would still compile but send wrong values; the order must match
        // blockChatUser's parameters.
        return when (val response = doRequest<LiveChatBlockUserResponse> { liveChatApiService.blockChatUser(contentId, liveChatId, blockerId, chatUserId, chatUserNickname) }) {
            is Response.Success -> TaskResult.Success(response.value.liveChatBlockUserResult)
            is Response.Failure -> TaskResult.Failure(response.value)
        }
    }

    /**
     * Passes the whole userIds list in one request, so unblocking several users yields a single
     * result or a single error.
     */
    override suspend fun unblockLiveChatUsers(liveChatId: String, userIds: List<String>): TaskResult<LiveChatUnblockUserResult, ErrorResponse> {
        return when (val response = doRequest<LiveChatUnblockUserResponse> { liveChatApiService.unblockChatUsers(liveChatId, userIds) }) {
            is Response.Success -> TaskResult.Success(response.value.unblockUserResult)
            is Response.Failure -> TaskResult.Failure(response.value)
        }
    }

    override suspend fun reportLiveChat(data: LiveChatReportData): TaskResult<LiveChatReportResult, ErrorResponse> {
        return when (val response = doRequest<LiveChatReportResponse> {
            // The eight fields of LiveChatReportData are passed by position: content and room id,
            // then id and nickname of the reporter, id and nickname of the reported user, and
            // finally the message id and text. This order has to stay aligned with
            // reportChatMessage.
            liveChatApiService.reportChatMessage(
                data.contentId, data.sendbirdRoomId,
                data.reporterSendbirdId, data.reporterSendbirdNickname,
                data.reportedSendbirdId, data.reportedSendbirdNickname,
                data.reportedSendbirdMessageId, data.reportedSendbirdMessage
            ) }) {
            is Response.Success -> TaskResult.Success(response.value.reportResult)
            is Response.Failure -> TaskResult.Failure(response.value)
        }
    }

    /**
     * Like the polling call, chat info is fetched with the device type, and only
     * liveChatInfoResult is returned on success.
     */
    override suspend fun getLiveChatInfo(liveChatId: String): TaskResult<LiveChatInfoResult, ErrorResponse> {
        return when (val response = doRequest<LiveChatInfoResponse> { liveChatApiService.fetchChatInfo(liveChatId, RTVUtils.getDeviceType()) }) {
            is Response.Success -> TaskResult.Success(response.value.liveChatInfoResult)
            is Response.Failure -> TaskResult.Failure(response.value)
        }
    }
}
