/*
 * Parsed response body holding the genre_list array, which is null when the key is absent;
 * ResultBase supplies the code field.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.genrelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class GenreListResult(
    @Json(name = "genre_list") val genreList: List<GenreContentListItem>? = null,
) : ResultBase()
