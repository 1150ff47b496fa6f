package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The facets of a search result; every list defaults to empty when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class SearchFacet(
    @Json(name = "supported_device_list") val supportedDeviceList: List<SearchFacetSupportedDeviceListItem> = emptyList(),
    @Json(name = "pr_icon_list") val prIconList: List<SearchPrIconListItem> = emptyList(),
    @Json(name = "genre_list") val genreList: List<SearchFacetGenreListItem> = emptyList(),
    @Json(name = "sub_genre_list") val subGenreList: List<SearchFacetSubGenreListItem> = emptyList(),
    @Json(name = "service_list") val serviceList: List<SearchFacetServiceListItem> = emptyList(),
    @Json(name = "tag_list") val tagList: List<SearchFacetTagListItem> = emptyList(),
    @Json(name = "tag_category_list") val tagCategoryList: List<SearchFacetTagCategoryListItem> = emptyList()
)

/** A genre facet has the same fields as the SVOD search's genre facet. */
typealias SearchFacetGenreListItem = jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodFacetGenreListItem
