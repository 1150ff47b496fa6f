/*
 * One sub-genre facet entry; missing JSON keys fall back to empty strings or a zero count.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFacetSubGenreListItem(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "count")
    val count: Int = 0
)
