/*
 * Holds one entry of the live content list as Moshi decodes it, with each snake_case key mapped to
 * a property. Every value is kept as the raw string the server sends, including the is_ flags, the
 * timestamps and disp_order, so callers must parse or compare strings themselves.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key missing from the JSON keeps its default, which is an empty string for most fields and null
 * for the three vod fields. Only displayOrder, displayText and the vod fields accept an explicit
 * JSON null. For example, "disp_order": null gives null, while leaving it out gives "". A null for
 * a non-null field such as name makes the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
class LatestDeliveryLiveContentListItem(
    @Json(name = "is_repeat")
    val isRepeat: String = "",
    @Json(name = "parent_id")
    val parentId: String = "",
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "image_url_main")
    val imageUrlMain: String = "",
    @Json(name = "supported_device")
    val supportedDevice: String = "",
    @Json(name = "rating_type")
    val ratingType: String = "",
    @Json(name = "delivery_started_at")
    val deliveryStartedAt: String = "",
    @Json(name = "delivery_ended_at")
    val deliveryEndedAt: String = "",
    @Json(name = "delivery_status_label")
    val deliveryStatusLabel: String = "",
    @Json(name = "delivery_status")
    val deliveryStatus: String = "",
    @Json(name = "sales_status_label")
    val salesStatusLabel: String = "",
    @Json(name = "sales_status")
    val salesStatus: String = "",
    @Json(name = "disp_order")
    val displayOrder: String? = "",
    @Json(name = "disp_text")
    val displayText: String? = "",
    @Json(name = "new_live_flag")
    val newLiveFlag: String = "",
    @Json(name = "is_play")
    val isPlay: String = "",
    @Json(name = "is_delivery")
    val isDelivery: String = "",
    @Json(name = "is_before_delivery")
    val isBeforeDelivery: String = "",
    @Json(name = "is_sell")
    val isSell: String = "",
    @Json(name = "is_member_free")
    val isMemberFree: String = "",
    @Json(name = "is_free")
    val isFree: String = "",
    @Json(name = "is_vod")
    val isVod: String? = null,
    @Json(name = "vod_delivery_started_at")
    val vodDeliveryStartedAt: String? = null,
    @Json(name = "vod_delivery_ended_at")
    val vodDeliveryEndedAt: String? = null,
)
