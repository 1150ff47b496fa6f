/*
 * Holds one search genre's id and name, both empty strings when missing from JSON.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchGenre(
    @Json(name= "id") val id: String = "",
    @Json(name= "name") val name: String = ""
)
