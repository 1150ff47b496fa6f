package jp.co.valvilio.video.showtimeplayer.data.model.pairing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBaseMultiDescription

/**
 * Pairing data class
 * Result section of a delete pairing response, on top of the [ResultBaseMultiDescription] fields
 */
@JsonClass(generateAdapter = true)
data class DeletePairing (
    @Json(name = "disabled")   val disabled: String?
):ResultBaseMultiDescription()
