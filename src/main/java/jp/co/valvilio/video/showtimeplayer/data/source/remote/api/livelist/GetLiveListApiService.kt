/*
 * Declares three Retrofit GET endpoints for live lists, each taking device_id and rating_type as
 * query parameters. Each returns a Deferred of the raw Retrofit Response, so callers await it and
 * check the HTTP status before using the parsed body.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Response
import kotlinx.coroutines.Deferred

interface GetLiveListApiService {

    @GET("web/live_list.json")
    fun getLiveList(
        @Query("device_id") deviceId: String?,
        @Query("rating_type") ratingType: String?
    ): Deferred<Response<GetLiveListResponse>>

    /**
     * Also sends viewer_app and genre_id. Retrofit omits any query parameter passed as null.
     */
    @GET("web/latest_delivery_livelist.json")
    fun getLatestDeliveryLiveList(
        @Query("device_id") deviceId: String?,
        @Query("rating_type") ratingType: String?,
        @Query("viewer_app") viewerApp: String?,
        @Query("genre_id") genreId: String?
    ): Deferred<Response<GetLatestDeliveryLiveListResponse>>

    @GET("web/pacificleague_today_livelist.json")
    fun getPLTodayLiveList(
        @Query("device_id") deviceId: String?,
        @Query("rating_type") ratingType: String?
    ): Deferred<Response<GetPLTodayLiveListResponse>>
}
