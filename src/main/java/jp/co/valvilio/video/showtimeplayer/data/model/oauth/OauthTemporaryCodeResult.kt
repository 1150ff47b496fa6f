/*
 * A response model for an OAuth temporary code; both strings default to "" when their JSON keys
 * are absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.oauth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
data class OauthTemporaryCodeResult(
    @Json(name = "temporary_code")
    val temporaryCode: String? = "",

    @Json(name = "expires_in")
    val expiresIn: String? = ""
): ResultBase()
