/*
 * Holds one facet tag's id, name and count, empty or zero when missing from JSON.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFacetTagListItem (
    @Json(name= "id") val id: String = "",
    @Json(name= "name") val name: String = "",
    @Json(name= "count") val count: Int = 0
)
