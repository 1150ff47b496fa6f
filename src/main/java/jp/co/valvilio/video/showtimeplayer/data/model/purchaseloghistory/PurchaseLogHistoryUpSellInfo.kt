package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Purchase log history up sell info
 */
@JsonClass(generateAdapter = true)
class PurchaseLogHistoryUpSellInfo(
    @Json(name = "reception_date") val receptionDate: String = "",
    @Json(name = "effective_date") val effectiveDate: String = "",
    @Json(name = "is_switched") val isSwitched: String = ""
)
