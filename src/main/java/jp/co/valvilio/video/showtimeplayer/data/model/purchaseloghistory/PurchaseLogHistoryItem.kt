/*
 * Holds the purchased item's id, type and optional resolution, each mapped from a JSON key with a
 * default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PurchaseLogHistoryItem(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "resolution")
    val resolution: String? = ""
)
