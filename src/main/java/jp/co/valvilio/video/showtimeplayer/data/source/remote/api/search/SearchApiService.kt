package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search

import kotlinx.coroutines.Deferred as AsyncResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for the two search endpoints. Every parameter is nullable; Retrofit leaves a
 * query parameter out of the URL when its value is null.
 */
interface SearchApiService {

    /**
     * Numeric values such as offset, count and prices are passed as strings, so callers format
     * them. List parameters use the "[]" suffix, and Retrofit repeats the key once per element,
     * e.g. tag_id_list[]=1&tag_id_list[]=2.
     */
    @GET("web/search.json")
    fun searchContents(
        @Query("device_id") deviceId: String? = null,
        @Query("isp_id") ispId: String? = null,
        @Query("rating_type") ratingType: String? = null,
        @Query("pack_id") packId: String? = null,
        @Query("sort_type") sortType: String? = null,
        @Query("sort_order") sortOrder: String? = null,
        @Query("offset") offset: String? = null,
        @Query("count") count: String? = null,
        @Query("keyword") keyword: String? = null,
        @Query(value = "supported_device_type_list[]") supportedDeviceTypeList: List<String>? = null,
        @Query("genre_id") genreId: String? = null,
        @Query(value = "sub_genre_id_list[]") subGenreIdList: List<String>? = null,
        @Query("resale") resale: String? = null,
        @Query(value = "pr_icon_type_list[]") prIconTypeList: List<String>? = null,
        @Query("except_word") exceptWord: String? = null,
        @Query("cast_staff_id") castStaffId: String? = null,
        @Query("service_id") serviceId: String? = null,
        @Query("maker_id") makerId: String? = null,
        @Query(value = "tag_id_list[]") tagIdList: List<String>? = null,
        @Query("tag") tag: String? = null,
        @Query("price_min") priceMin: String? = null,
        @Query("price_max") priceMax: String? = null,
        @Query("production_year") productionYear: String? = null,
        @Query("prefer_dym") preferDym: String? = null,
        @Query("hide_related") hideRelated: String? = null,
        @Query("sales_type") salesType: String? = null,
        @Query("plan_id") planId: String? = null,
        @Query("grouping") grouping: String? = null,
        @Query("campaign_id") campaignId: String? = null
    ): AsyncResult<Response<SearchResponse>>

    /**
     * The SVOD search takes a different parameter set from searchContents: it has parent_flag,
     * tc_flag and cd_order, and a single sub_genre_id instead of a list.
     */
    @GET("web/searchsvod.json")
    fun searchSvodContents(
        @Query("device_id") device_id: String? = null,
        @Query("isp_id") isp_id: String? = null,
        @Query("rating_type") rating_type: String? = null,
        @Query("pack_id") pack_id: String? = null,
        @Query("parent_flag") parent_flag: String? = null,
        @Query("sort_type") sort_type: String? = null,
        @Query("sort_order") sort_order: String? = null,
        @Query("offset") offset: String? = null,
        @Query("count") count: String? = null,
        @Query("keyword") keyword: String? = null,
        @Query(value = "supported_device_type_list[]") supported_device_type_list: List<String>? = null,
        @Query("genre_id") genre_id: String? = null,
        @Query("sub_genre_id") sub_genre_id: String? = null,
        @Query(value = "tag_id_list[]") tag_id_list: List<String>? = null,
        @Query("tc_flag") tc_flag: String? = null,
        @Query("resale") resale: String? = null,
        @Query(value = "pr_icon_type_list[]") pr_icon_type_list: List<String>? = null,
        @Query("cd_order") cd_order: String? = null
    ): AsyncResult<Response<SearchSvodResponse>>
}
