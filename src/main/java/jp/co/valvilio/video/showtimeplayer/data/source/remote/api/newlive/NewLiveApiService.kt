/*
 * Declares the GET endpoints for contents: a content list, a single content item, its play info,
 * and a polling call whose last path segment the caller chooses. Each method returns a Deferred
 * that wraps the Retrofit Response, so callers await it and check the HTTP status before reading
 * the parsed body.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface NewLiveApiService {

    /**
     * path selects the sub-resource under the content id, so the endpoint name comes from the
     * caller rather than being fixed here.
     */
    @GET("v1/contents/{id}/{path}")
    fun fetchPollingInfo(
        @Path("id") id: String,
        @Path("path") path: String,
        @Query("device_id") deviceId: String?,
    ): Deferred<Response<NewLivePollingInfoResponse>>

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null, so every filter
     * and the paging values are optional; page numbers are passed as strings.
     */
    @GET("v1/contents")
    fun fetchContentList(
        @Query("pack_id") packId: String?,
        @Query("parent_id") parentId: String?,
        @Query("device_id") deviceId: String?,
        @Query("page") page: String?,
        @Query("page_size") pageSize: String?,
    ): Deferred<Response<NewLiveContentListResponse>>

    @GET("v1/contents/{id}/playinfo")
    fun fetchPlayInfo(
        @Path("id") id: String,
        @Query("device_id") deviceId: String?,
    ): Deferred<Response<NewLivePlayInfoResponse>>

    @GET("v1/contents/{id}")
    fun fetchContent(
        @Path("id") id: String,
        @Query("device_id") deviceId: String?,
    ): Deferred<Response<NewLiveContentResponse>>
}
