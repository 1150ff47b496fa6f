/*
 * Holds the token registration response: an updated flag, false when absent, plus the code
 * property inherited from ResultBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.pushnotification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class RegisterFCMTokenResult(
    @Json(name = "updated")
    val updated: Boolean = false,
) : ResultBase() {
}
