/*
 * Holds one content item decoded from JSON by Moshi, each property bound to a snake_case key;
 * dates, flags and yes/no values stay raw strings for callers to parse, while the three price
 * fields are integers.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi's generated adapter fills an absent key from the Kotlin default,
 * so a missing price reads as 0 and a missing id as an empty string, but an explicit JSON null for
 * a non-nullable property fails decoding. purchase_log is typed Any?, so it arrives as a generic
 * Moshi value such as a Map or List.
 */
@JsonClass(generateAdapter = true)
data class ContentItemEntity (
    @Json(name = "id")
    val id: String = "",
    @Json(name = "content_id")
    val contentId: String = "",
    @Json(name = "content_type")
    val contentType: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "resolution")
    val resolution: String = "",
    @Json(name = "supported_device")
    val supportedDevice: String = "",
    @Json(name = "sell_started_at")
    val sellStartedAt: String = "",
    @Json(name = "sell_ended_at")
    val sellEndedAt: String = "",
    @Json(name = "sell_at_flag")
    val sellAtFlag: String = "",
    @Json(name = "delivery_started_at")
    val deliveryStartedAt: String = "",
    @Json(name = "delivery_ended_at")
    val deliveryEndedAt: String = "",
    @Json(name = "delivery_at_flag")
    val deliveryAtFlag: String = "",
    @Json(name = "validity_period")
    val validityPeriod: String = "",
    @Json(name = "price")
    val price: Int = 0,
    @Json(name = "selling_price")
    val sellingPrice: Int = 0,
    @Json(name = "original_price")
    val originalPrice: Int = 0,
    @Json(name = "campaign_point")
    val campaignPoint: String? = null,
    @Json(name = "campaign_ended_at")
    val campaignEndedAt: String? = null,
    @Json(name = "member_free")
    val memberFree: String = "",
    @Json(name = "promotion_name")
    val promotionName: String? = null,
    @Json(name = "dl_permission_flag")
    val dlPermissionFlag: Int? = null,
    @Json(name = "link_url")
    val linkUrl: String? = null,
    @Json(name = "purchase_log")
    val purchaseLog: Any? = null,
    @Json(name = "is_purchased")
    val isPurchased: String? = null,
    @Json(name = "is_free")
    val isFree: String? = null,
    @Json(name = "is_member_free")
    val isMemberFree: String? = null,
    @Json(name = "is_sell")
    val isSell: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "is_extra_service")
    val isExtraService: String? = null
)
