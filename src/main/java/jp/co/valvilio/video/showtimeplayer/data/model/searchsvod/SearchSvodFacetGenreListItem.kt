/*
 * One genre facet entry with an id, a name and a count, each falling back to its default when
 * absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSvodFacetGenreListItem(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "count") val count: Int = 0,
)
