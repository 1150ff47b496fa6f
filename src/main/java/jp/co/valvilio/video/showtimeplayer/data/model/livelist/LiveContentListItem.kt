/*
 * Moshi model for one live content entry; every field stays a string as received, and absent
 * fields default to empty strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only displayOrder and newLiveFlag are nullable, so the generated adapter accepts an explicit
 * JSON null for just those two fields.
 */
@JsonClass(generateAdapter = true)
class LiveContentListItem(
    @param:Json(name = "parent_id") val parentId: String = "",
    @param:Json(name = "id") val id: String = "",
    @param:Json(name = "name") val name: String = "",
    @param:Json(name = "type") val type: String = "",
    @param:Json(name = "rating_type") val ratingType: String = "",
    @param:Json(name = "supported_device") val supportedDevice: String = "",
    @param:Json(name = "delivery_started_at") val deliveryStartedAt: String = "",
    @param:Json(name = "delivery_ended_at") val deliveryEndedAt: String = "",
    @param:Json(name = "is_play") val isPlay: String = "",
    @param:Json(name = "image_url_main") val imageUrlMain: String = "",
    @param:Json(name = "disp_order") val displayOrder: String? = "",
    @param:Json(name = "new_live_flag") val newLiveFlag: String? = ""
)
