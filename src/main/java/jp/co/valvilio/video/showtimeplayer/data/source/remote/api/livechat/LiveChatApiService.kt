/*
 * Declares the Retrofit endpoints for live chat: chat info and polling info for a content ID,
 * listing, blocking and unblocking chat users, and reporting a message. Each call returns a
 * Deferred Response, so an HTTP error status arrives as an unsuccessful Response rather than an
 * exception. Retrofit needs a call adapter that produces Deferred for these methods to work.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface LiveChatApiService {
    @GET("v1/contents/chat-info/{id}")
    fun fetchChatInfo(
        @Path("id") contentId: String,
        @Query("device_id") deviceId: String,
    ) : Deferred<Response<LiveChatInfoResponse>>

    @GET("v1/contents/chat-polling/{id}")
    fun fetchChatPollingInfo(
        @Path("id") contentId: String,
        @Query("device_id") deviceId: String,
    ) : Deferred<Response<LiveChatPollingInfoResponse>>

    /**
     * Retrofit sends one target_id_list[] parameter per list element, so unblocking two users
     * repeats the key twice in the query. An empty list sends no such parameter.
     */
    @DELETE("v2/chat-blocks")
    fun unblockChatUsers(
        @Query("user_id") userId: String,
        @Query("target_id_list[]") targetId: List<String>
    ) : Deferred<Response<LiveChatUnblockUserResponse>>

    /**
     * Every report field travels as a query parameter on this POST; there is no request body.
     */
    @POST("v1/bad-behavior-reports/sendbird")
    fun reportChatMessage(
        @Query("content_id") contentId: String,
        @Query("sendbird_room_id") sendbirdRoomId: String,

        @Query("reporter_sendbird_id") reporterSendbirdId: String,
        @Query("reporter_sendbird_nickname") reporterSendbirdNickname: String,

        @Query("reported_sendbird_id") reportedSendbirdUserId: String,
        @Query("reported_sendbird_nickname") reportedSendbirdNickname: String,
        @Query("reported_sendbird_message_id") reportedSendbirdMessageId: String,
        @Query("reported_sendbird_message") reportedSendbirdMessage: String
    ) : Deferred<Response<LiveChatReportResponse>>

    @GET("v2/chat-blocks")
    fun fetchBlockedChatUsers(
            @Query("user_id") userId: String
    ) : Deferred<Response<LiveChatBlockUserListResponse>>

    @POST("v1/chat-blocks")
    fun blockChatUser(
        @Query("user_id") userId: String,
        @Query("content_id") contentId: String,
        @Query("room_id") roomId: String,
        @Query("target_id") targetId: String,
        @Query("target_nickname") targetNickName: String,
    ) : Deferred<Response<LiveChatBlockUserResponse>>
}
