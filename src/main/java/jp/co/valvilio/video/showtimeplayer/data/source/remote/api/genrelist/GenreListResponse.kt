/*
 * Holds the genre-list API response: a GenreListResult plus the code, serverTime and status fields
 * from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GenreListResponse(@Json(name = "result")
                        override val result: GenreListResult) : ResponseBase() {

    /** Get the result data
     * @return result
     */
    fun getGenreListResult(): GenreListResult = result
}
