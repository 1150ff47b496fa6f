package jp.co.valvilio.video.showtimeplayer.data.model.pairing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

/**
 * Response wrapping a [DeletePairing] result
 */
@JsonClass(generateAdapter = true)
data class DeletePairingResponse (
    @Json(name = "result") override val result: DeletePairing
): ResponseBase()
