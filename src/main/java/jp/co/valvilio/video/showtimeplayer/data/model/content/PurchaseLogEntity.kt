/*
 * Describes one purchase log record, which is either decoded from JSON through the @Json key names
 * or built from an untyped map by convertFrom; every field has a default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseLogEntity(
  @Json(name = "content_id") val contentId: String = "",
  @Json(name = "item_id") val itemId: String = "",
  @Json(name = "item_type") val itemType: String = "",
  @Json(name = "resolution") val resolution: String = "",
  @Json(name = "validity_period") val validityPeriod: String = "",
  @Json(name = "delivery_started_at") val deliveryStartedAt: String = "",
  @Json(name = "is_delivery_started") val isDeliveryStarted: Int = 0,
  @Json(name = "expired_at") val expiredAt: String = "",
  @Json(name = "rental_at") val rentalAt: String? = null,
  @Json(name = "free_term_flag") val freeTermFlag: Boolean = false
) {
  companion object {
    /**
     * Each entry is cast with as?, so a missing key or a value of another type falls back to the
     * default; for example, is_delivery_started holding 1L or 1.0 becomes 0.
     */
    fun convertFrom(map: Map<*, *>): PurchaseLogEntity {
      // Unlike the constructor default of null, a missing rental_at becomes an empty string here.
      return PurchaseLogEntity(
          contentId = map["content_id"] as? String ?: "",
          itemId = map["item_id"] as? String ?: "",
          itemType = map["item_type"] as? String ?: "",
          resolution = map["resolution"] as? String ?: "",
          validityPeriod = map["validity_period"] as? String ?: "",
          deliveryStartedAt = map["delivery_started_at"] as? String ?: "",
          isDeliveryStarted = map["is_delivery_started"] as? Int ?: 0,
          expiredAt = map["expired_at"] as? String ?: "",
          rentalAt = map["rental_at"] as? String ?: "",
          freeTermFlag = map["free_term_flag"] as? Boolean ?: false
      )
    }
  }
}
