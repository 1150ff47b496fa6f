/*
 * Holds one tag category from search facet JSON: its id, name and nested tags, each empty when
 * absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFacetTagCategoryListItem (
    @Json(name= "id") val id: String = "",
    @Json(name= "name") val name: String = "",
    @Json(name = "tag_list") val tagList: List<SearchFacetTagListItem> = listOf()
)
