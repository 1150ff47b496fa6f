/*
 * Holds the body of the OAuth temporary-code request: a required result overriding ResponseBase's,
 * with code, serverTime and status inherited from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.oauth.OauthTemporaryCodeResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class OauthTemporaryCodeResponse(
    @Json(name = "result")
    override val result: OauthTemporaryCodeResult): ResponseBase()
