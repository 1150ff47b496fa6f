/*
 * Declares the bookmark endpoints: listing with optional filters, registering by content id, and
 * two deletions returning DeleteFavoriteResponse. All list parameters are nullable strings, and
 * Retrofit drops a query whose argument is null.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface FavoriteListApiService {
    @GET("web/bookmark.json")
    fun getFavoriteList(
        @Query("device_id") deviceId: String?,
        @Query("rating_type") ratingType: String?,
        @Query("offset") offset: String?,
        @Query("count") count: String?,
        @Query("sort_type") sortType: String?,
        @Query("sort_order") sortOrder: String?,
        @Query("unext_flag") unextFlag: String?
    ): Deferred<Response<GetFavoriteListResponse>>

    @FormUrlEncoded
    @POST("web/bookmark.json")
    fun registerFavorite(@Field("content_id") contentId: String):
            Deferred<Response<FavoriteRegistrationResponse>>

    /**
     * The whole id list travels as one string under the bracketed key, so any joining of several
     * ids is done by the caller.
     */
    @DELETE("web/bookmark.json")
    fun deleteBookmark(
        @Query("bookmark_id_list[]") bookmarkIdList: String?
    ): Deferred<Response<DeleteFavoriteResponse>>

    @DELETE("web/bookmark/deleteByContentId.json")
    fun deleteFavoriteByContentId(
        @Query("content_id") contentId: String?
    ): Deferred<Response<DeleteFavoriteResponse>>
}
