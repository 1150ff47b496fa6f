/*
 * Holds one page of search results: offset, count and max_count as strings, a content list and a
 * facet. Each of these falls back to an empty default when its JSON key is missing, while
 * description and code come from the base class.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseSingleStringDescription

@JsonClass(generateAdapter = true)
class SearchResult(
    @Json(name = "offset") val offset: String = "",
    @Json(name = "count") val count: String = "",
    @Json(name = "max_count") val maxCount: String = "",
    @Json(name = "content_list") val contentList: List<SearchContentListItem> = listOf(),
    @Json(name = "facet") val facet: SearchFacet = SearchFacet(),
) : ResultBaseSingleStringDescription()
