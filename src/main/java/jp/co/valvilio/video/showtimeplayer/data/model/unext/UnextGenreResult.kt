/*
 * Genre list response read by Moshi. A missing genre_list gives an empty list, while an explicit
 * null stays null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class UnextGenreResult(
    @Json(name = "genre_list")
    val genreList: List<GenreContentListItem>? = emptyList()
) : ResultBase()
