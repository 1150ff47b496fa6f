/*
 * Wraps a non-null OldLogin read from the result key, overriding the result declared by
 * ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
data class OldLoginResponse(
    @Json(name = "result")
    override val result: OldLogin
) : ResponseBase()
