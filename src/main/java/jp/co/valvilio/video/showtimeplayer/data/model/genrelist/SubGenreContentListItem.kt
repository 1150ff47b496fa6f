/*
 * JSON shape of a sub-genre entry: id, name and adult_flag, each null when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubGenreContentListItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "adult_flag") val adultFlag: String? = null,
)
