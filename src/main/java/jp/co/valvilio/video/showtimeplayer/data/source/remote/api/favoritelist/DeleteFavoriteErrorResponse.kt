/*
 * Holds a favorite-deletion error body whose "result" parses to DeleteFavoriteResult. The private
 * constructor property is exposed both as result for ResponseBase users and as
 * deleteFavoriteResult1, which the adapter's toJson reads.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.DeleteFavoriteResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class DeleteFavoriteErrorResponse(
    @Json(name = "result") private val deleteFavoriteResult: DeleteFavoriteResult
) : ResponseBase() {
    val deleteFavoriteResult1: DeleteFavoriteResult
        get() = deleteFavoriteResult

    override val result get() = deleteFavoriteResult

    companion object
}
