/*
 * Holds a favorite-registration body whose "result" parses to FavoriteRegistrationResult. The
 * private property is reachable through favoriteRegistrationResult1 and, typed as ResultBase?,
 * through the overridden result.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.FavoriteRegistrationResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class FavoriteRegistrationResponse(
    @Json(name = "result") private val favoriteRegistrationResult: FavoriteRegistrationResult
) : ResponseBase() {
    val favoriteRegistrationResult1: FavoriteRegistrationResult
        get() = favoriteRegistrationResult

    /**
     * Compiles only because FavoriteRegistrationResult is a ResultBase.
     */
    override val result: ResultBase? get() = favoriteRegistrationResult
}
