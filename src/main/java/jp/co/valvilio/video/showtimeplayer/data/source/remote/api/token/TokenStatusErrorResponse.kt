/*
 * Token status reply with a typed TokenStatusResult result, unlike TokenStatusResponse; the empty
 * companion object lets extension functions be attached to it.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.model.token.TokenStatusResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class TokenStatusErrorResponse(
    @Json(name = "result") override val result: TokenStatusResult
) : ResponseBase() {

    companion object
}
