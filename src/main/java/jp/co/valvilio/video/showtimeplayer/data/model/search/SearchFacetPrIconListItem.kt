/*
 * Holds one PR icon facet entry, a type and its count, defaulting to 0 and empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFacetPrIconListItem(
    @Json(name = "count") val count: Int = 0,
    @Json(name = "type") val type: String = ""
)
