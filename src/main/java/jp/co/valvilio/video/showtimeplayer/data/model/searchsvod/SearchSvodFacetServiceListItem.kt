/*
 * Holds one service facet entry's id, name and count, with empty-string and zero defaults for any
 * value not supplied.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSvodFacetServiceListItem(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "count")
    val count: Int = 0
)
