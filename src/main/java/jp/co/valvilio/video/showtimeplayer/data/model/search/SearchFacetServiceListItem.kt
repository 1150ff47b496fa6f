/*
 * Holds one service facet entry, an id, a name and a count, each defaulting when its key is
 * absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFacetServiceListItem(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "count") val count: Int = 0
)
