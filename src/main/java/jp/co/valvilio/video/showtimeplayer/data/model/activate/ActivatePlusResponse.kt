package jp.co.valvilio.video.showtimeplayer.data.model.activate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

/**
 * Unlike the token fields, result is non-nullable, so a response without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class ActivatePlusResponse(
    @Json(name = "result")
    override val result: ActivatePlus
) : ResponseBase()
