/*
 * Holds one purchase-history record read from and written to JSON through Moshi. The @Json names
 * map the snake_case keys to the properties. The record nests three objects: the purchased
 * content, the item and the upsell info. The other properties are plain strings, flags and an int,
 * kept exactly as they arrive in the payload. The class only holds data and has no behaviour of
 * its own.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The content, item and upSellInfo parameters have no defaults, so a payload missing any of them
 * cannot build a record. Every other key may be absent, in which case the listed default is used.
 * For the String? fields, an explicit JSON null gives null rather than the default.
 */
@JsonClass(generateAdapter = true)
class PurchaseLogHistory(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "basket_id")
    val basketId: String? = "",
    @Json(name = "content")
    val content: PurchaseLogHistoryContent,
    @Json(name = "item")
    val item: PurchaseLogHistoryItem,
    @Json(name = "purchased_at")
    val purchasedAt: String = "",
    @Json(name = "expired_at")
    val expiredAt: String? = "",
    @Json(name = "expire_label")
    val expireLabel: String = "",
    @Json(name = "expire_rest")
    val expireRest: String = "",
    @Json(name = "expire_text")
    val expireText: String = "",
    @Json(name = "upsell_info")
    val upSellInfo: PurchaseLogHistoryUpSellInfo,
    @Json(name = "canceled_at")
    val canceledAt: String? = "",
    @Json(name = "recent_flag")
    val recentFlag: Boolean = false,
    @Json(name = "recent_at")
    val recentAt: String = "",
    @Json(name = "is_premium")
    val isPremium: Boolean = false,
    @Json(name = "rental_rest")
    val rentalRest: String = "",
    @Json(name = "delivery_started_at")
    val deliveryStartedAt: String = "",
    @Json(name = "next_billing_at")
    val nextBillingAt: String? = "",
    @Json(name = "validity_period")
    val validityPeriod: String = "",
    @Json(name = "hide_expiration_flag")
    val hideExpirationFlag: String? = null,
    @Json(name = "expiration_alternative_text")
    val expirationAlternativeText: String? = null,
    @Json(name = "playable")
    val playable: Int = 0,
    @Json(name = "progress")
    val progress: String = ""
)
