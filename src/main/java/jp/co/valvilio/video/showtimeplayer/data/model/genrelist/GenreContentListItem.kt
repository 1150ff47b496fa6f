/*
 * JSON model of one genre entry that maps snake_case keys to properties. Every field is a nullable
 * string defaulting to null, so missing keys parse without error.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreContentListItem(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "adult_flag")
    val adultFlag: String? = null,
    @Json(name = "disp_order")
    val dispOrder: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null
)
