/*
 * Declares the Retrofit calls for the web/search.json and web/searchsvod.json endpoints. Each call
 * returns a Deferred that the caller awaits to get a Response wrapping the parsed body, and the
 * JSON adapters in this package read those bodies.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApiService {

    /**
     * Every argument is nullable, and numbers such as offset, count and the price bounds go as
     * strings. Retrofit leaves out any query parameter whose value is null, so callers pass null
     * for unused filters. A list is sent as one repeated key per element: tagIdList ["a","b"]
     * gives tag_id_list[]=a&tag_id_list[]=b, and an empty list adds nothing.
     */
    @GET("web/search.json")
    fun searchContents(
        @Query("device_id") deviceId: String?,
        @Query("isp_id") ispId: String?,
        @Query("rating_type") ratingType: String?,
        @Query("pack_id") packId: String?,
        @Query("sort_type") sortType: String?,
        @Query("sort_order") sortOrder: String?,
        @Query("offset") offset: String?,
        @Query("count") count: String?,
        @Query("keyword") keyword: String?,
        @Query(value = "supported_device_type_list[]") supportedDeviceTypeList: List<String>?,
        @Query("genre_id") genreId: String?,
        @Query(value = "sub_genre_id_list[]") subGenreIdList: List<String>?,
        @Query("resale") resale: String?,
        @Query(value = "pr_icon_type_list[]") prIconTypeList: List<String>?,
        @Query("except_word") exceptWord: String?,
        @Query("cast_staff_id") castStaffId: String?,
        @Query("service_id") serviceId: String?,
        @Query("maker_id") makerId: String?,
        @Query(value = "tag_id_list[]") tagIdList: List<String>?,
        @Query("tag") tag: String?,
        @Query("price_min") priceMin: String?,
        @Query("price_max") priceMax: String?,
        @Query("production_year") productionYear: String?,
        @Query("prefer_dym") preferDym: String?,
        @Query("hide_related") hideRelated: String?,
        @Query("sales_type") salesType: String?,
        @Query("plan_id") planId: String?,
        @Query("grouping") grouping: String?,
        @Query("campaign_id") campaignId: String?
    ): Deferred<Response<SearchResponse>>

    /**
     * Follows the same null and list rules as searchContents but parses into SearchSvodResponse.
     * It adds parent_flag, tc_flag and cd_order, sends sub_genre_id as a single value rather than
     * a list, and has no price, maker or campaign filters.
     */
    @GET("web/searchsvod.json")
    fun searchSvodContents(
        @Query("device_id") device_id: String?,
        @Query("isp_id") isp_id: String?,
        @Query("rating_type") rating_type: String?,
        @Query("pack_id") pack_id: String?,
        @Query("parent_flag") parent_flag: String?,
        @Query("sort_type") sort_type: String?,
        @Query("sort_order") sort_order: String?,
        @Query("offset") offset: String?,
        @Query("count") count: String?,
        @Query("keyword") keyword: String?,
        @Query(value = "supported_device_type_list[]") supported_device_type_list: List<String>?,
        @Query("genre_id") genre_id: String?,
        @Query("sub_genre_id") sub_genre_id: String?,
        @Query(value = "tag_id_list[]") tag_id_list: List<String>?,
        @Query("tc_flag") tc_flag: String?,
        @Query("resale") resale: String?,
        @Query(value = "pr_icon_type_list[]") pr_icon_type_list: List<String>?,
        @Query("cd_order") cd_order: String?
    ): Deferred<Response<SearchSvodResponse>>
}
