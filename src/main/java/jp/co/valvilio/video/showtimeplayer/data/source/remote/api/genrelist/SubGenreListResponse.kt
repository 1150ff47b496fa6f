/*
 * Holds the sub-genre-list API response: a SubGenreListResult plus the code, serverTime and status
 * fields it gets from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenreListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class SubGenreListResponse(@Json(name = "result")
                           override val result: SubGenreListResult) : ResponseBase() {

    /** Get the result data
     * @return result
     */
    fun getSubGenreListResult(): SubGenreListResult {
        // Returns result itself.
        return result
    }
}
