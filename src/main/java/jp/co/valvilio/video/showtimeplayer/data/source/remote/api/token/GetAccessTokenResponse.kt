/*
 * Moshi model for the token request reply; accessTokenResult returns the same result object under
 * a second name and adds no JSON key.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.token.AccessTokenResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetAccessTokenResponse(
    @Json(name = "result") override val result: AccessTokenResult
) : ResponseBase() {
    /** The name AuthInterceptor reads the token result under. */
    val accessTokenResult: AccessTokenResult
        get() = result
}
