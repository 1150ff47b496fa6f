/*
 * Maps a JSON object with code and name keys to a data class whose nullable properties default to
 * empty strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreContentListItem(
    @Json(name = "code")
    val code: String? = "",
    @Json(name = "name")
    val name: String? = ""
)
