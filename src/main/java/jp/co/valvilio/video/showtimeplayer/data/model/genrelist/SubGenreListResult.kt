/*
 * Moshi-parsed response that carries the sub_genre_list array, left null when the key is absent,
 * along with the base result fields.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class SubGenreListResult(
    @Json(name = "sub_genre_list")
    val subGenreList: List<SubGenreContentListItem>? = null
) : ResultBase() {

}
