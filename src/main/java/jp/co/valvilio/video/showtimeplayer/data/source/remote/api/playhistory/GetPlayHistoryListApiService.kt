/*
 * Declares Retrofit calls on the same path, web/play_history.json: a GET lists play history for a
 * device id, and a DELETE sends the content id list as one query string.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response
import kotlinx.coroutines.Deferred

interface GetPlayHistoryListApiService {
    @GET("web/play_history.json")
    fun getPlayHistoryList(
        @Query("device_id") deviceId: String
    ): Deferred<Response<GetPlayHistoryListResponse>>

    @DELETE("web/play_history.json")
    fun deletePlayHistory(
        @Query("content_id_list[]") playHistoryIdList: String
    ): Deferred<Response<DeletePlayHistoryResponse>>
}
