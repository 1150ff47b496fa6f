/*
 * Holds the four nullable token fields of an activation result under snake_case JSON names, plus a
 * mutable code property inherited from ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.activate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
data class ActivatePlus(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "token_type")
    val tokenType: String?,
    @Json(name = "expires_in")
    val expiresIn: String?,
    @Json(name = "refresh_token")
    val refreshToken: String?
) : ResultBase()
