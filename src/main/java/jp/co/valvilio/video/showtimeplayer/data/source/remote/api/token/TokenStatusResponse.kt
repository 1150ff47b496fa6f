/*
 * Token status reply whose result stays untyped; Moshi decodes Any into maps, lists, strings,
 * doubles or booleans.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class TokenStatusResponse(
    @Json(name = "result") val objectResult: Any
) : ResponseBase()
