/*
 * Declares the Retrofit GET endpoint for content/item_list.json. Every query parameter is a
 * nullable String, and Retrofit leaves out any parameter whose value is null, so callers pass only
 * the filters they have.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import kotlinx.coroutines.Deferred

interface ItemListApiService {
    @GET("content/item_list.json")
    fun fetchItemList(
        @Query("device_id") deviceId: String?,
        @Query("content_id") contentId: String?,
        @Query("promotion_disp_flag") promotionDispFlag: String?,
        @Query("rating_type") ratingType: String?,
        @Query("isp_id") ispId: String?,
        @Query("member_id") memberId: String?,
        @Query("resale") resale: String?,
    ) : Deferred<Response<ItemListResponse>>
}
