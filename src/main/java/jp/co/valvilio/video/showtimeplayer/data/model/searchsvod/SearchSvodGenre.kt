/*
 * A genre's id and name from JSON; a missing key leaves that field empty.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSvodGenre(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = ""
)
