/*
 * Holds the facet lists returned with an SVOD search, each mapped from its snake_case JSON key. A
 * key missing from the JSON decodes to an empty list through the default parameter values.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi codegen emits a dedicated adapter class, so parsing does not
 * rely on reflection over the properties.
 */
@JsonClass(generateAdapter = true)
data class SearchSvodFacet(
    @Json(name = "supported_device_list") val supportedDeviceList: List<SearchSvodFacetSupportedDeviceListItem> = emptyList(),
    @Json(name = "pr_icon_list") val prIconList: List<SearchSvodPrIconListItem> = emptyList(),
    @Json(name = "genre_list") val genreList: List<SearchSvodFacetGenreListItem> = emptyList(),
    @Json(name = "sub_genre_list") val subGenreList: List<SearchSvodFacetSubGenreListItem> = emptyList(),
    @Json(name = "service_list") val serviceList: List<SearchSvodFacetServiceListItem> = emptyList(),
    @Json(name = "tag_list") val tagList: List<SearchSvodFacetTagListItem> = emptyList(),
    @Json(name = "tag_category_list") val tagCategoryList: List<SearchSvodFacetTagCategoryListItem> = emptyList()
)
