/*
 * Holds a favorite-deletion body whose "result" may be any JSON value; objectResult1 exposes it
 * for the adapter, and result is not overridden.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class DeleteFavoriteResponse(
    @Json(name = "result") private val objectResult: Any
) : ResponseBase() {
    val objectResult1: Any
        get() = objectResult
}
