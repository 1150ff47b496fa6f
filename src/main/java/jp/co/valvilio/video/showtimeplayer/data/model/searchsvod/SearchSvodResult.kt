/*
 * Holds one page of search results, with offset, count and max_count as strings, a list of content
 * items and a facet, each defaulting to an empty value when missing, and inherits description and
 * code, which its adapter fills.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

@JsonClass(generateAdapter = true)
class SearchSvodResult(
    @Json(name = "offset") val offset: String = "",
    @Json(name = "count") val count: String = "",
    @Json(name = "max_count") val maxCount: String = "",
    @Json(name = "content_list") val contentList: List<SearchSvodContentListItem> = emptyList(),
    @Json(name = "facet") val facet: SearchSvodFacet = SearchSvodFacet()
) : ResultBaseSingleStringDescription() {
}
