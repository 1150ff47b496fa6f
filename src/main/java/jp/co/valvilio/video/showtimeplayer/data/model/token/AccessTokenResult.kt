/*
 * Holds an access-token response as four nullable strings mapped from snake_case JSON keys, plus
 * the code inherited from ResultBase, which AccessTokenResultJsonAdapter fills in.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
data class AccessTokenResult(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "token_type")
    val tokenType: String?,
    @Json(name = "expires_in")
    val expiresIn: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?
) : ResultBase()
