/*
 * Declares a Retrofit GET endpoint for the purchase log history. It returns a coroutine Deferred
 * that wraps the whole HTTP Response, so the caller must check the status and the body itself.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory

import retrofit2.http.GET
import retrofit2.http.Query

import retrofit2.Response

import kotlinx.coroutines.Deferred

interface GetPurchaseLogHistoryApiService {
    /**
     * Retrofit leaves out any query parameter whose argument is null, and repeats a list name such
     * as item_type_list[] once for each element.
     */
    @GET("web/purchase_log/history.json")
    fun getPurchaseLogHistory(
        @Query("device_id") device_id: String?,
        @Query("rating_type") rating_type: String?,
        @Query("item_type_list[]") item_type_list: List<String>?,
        @Query("supported_device_type_list[]") supported_device_type_list: List<String>?,
        @Query("count") count: String?,
        @Query("offset") offset: String?,
        @Query("sort_type") sort_type: String?,
        @Query("sort_order") sort_order: String?,
        @Query("expired_flag") expired_flag: String?,
        @Query("dl_permission_flag") dl_permission_flag: String?
        ): Deferred<Response<GetPurchaseLogHistoryResponse>>
}
