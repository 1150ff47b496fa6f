/*
 * Holds a PR icon facet entry's count and type, which default to zero and an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSvodFacetPrIconListItem(
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "type")
    val type: String = ""
)
