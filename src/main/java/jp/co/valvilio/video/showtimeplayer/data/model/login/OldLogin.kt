/*
 * Holds the token fields of a login result, each read from a snake_case JSON key and each
 * nullable, and inherits description and code from ResultBaseMultiDescription.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseMultiDescription

@JsonClass(generateAdapter = true)
data class OldLogin(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "token_type")
    val tokenType: String?,
    @Json(name = "expires_in")
    val expiresIn: String?,
    @Json(name = "expired_at")
    val expiredAt: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?,
): ResultBaseMultiDescription()
