/*
 * Describes one live entry as read from JSON, mapping snake_case keys to camelCase properties.
 * Every field, including flags, timestamps and statuses, is kept as a string and defaults to an
 * empty string when its key is missing. Callers must parse or compare these strings themselves.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PLTodayLiveContentListItem(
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
  @Json(name = "new_live_flag")
  val newLiveFlag: String = "",
  @Json(name = "is_play")
  val isPlay: String = "",
  @Json(name = "is_delivery")
  val isDelivery: String = "",
  @Json(name = "is_member_free")
  val isMemberFree: String = "",
  @Json(name = "is_free")
  val isFree: String = "",
)
