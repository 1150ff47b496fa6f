/*
 * One supported-device facet entry; absent JSON keys leave name and type empty and count zero.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFacetSupportedDeviceListItem(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "type")
    val type: String = ""
)
