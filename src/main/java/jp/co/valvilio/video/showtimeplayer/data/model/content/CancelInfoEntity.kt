package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entity class to hold the information parsed from the cancel JSON
 */
 @JsonClass(generateAdapter = true)
data class CancelInfoEntity
(
    @Json(name = "item_id")
    val itemId: String = "",

    @Json(name = "item_type")
    val itemType: String = "",

    @Json(name = "cancel_type")
    val cancelType: String = ""
)
