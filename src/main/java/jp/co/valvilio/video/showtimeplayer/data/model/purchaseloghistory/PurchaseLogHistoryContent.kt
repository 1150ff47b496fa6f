/*
 * Describes the purchased content inside a purchase-history record, mapped from snake_case JSON
 * keys through Moshi. PurchaseLogHistoryContentJsonAdapter reads and writes it.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so any key may be missing. The non-null String and Int fields
 * still reject an explicit JSON null when read through the adapter.
 */
@JsonClass(generateAdapter = true)
class PurchaseLogHistoryContent(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "parent_id")
    val parentId: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "name_title")
    val nameTitle: String? = "",
    @Json(name = "is_active")
    val isActive: Int = 0,
    @Json(name = "dl_allow_flag")
    val dlAllowFlag: Boolean? = false,
    @Json(name = "rating_type")
    val ratingType: String = "",
    @Json(name = "created_year")
    val createdYear: String? = "",
    @Json(name = "length")
    val length: String? = "",
    @Json(name = "image_url_thumb")
    val imageUrlThumb: String = "",
    @Json(name = "image_url_jacket")
    val imageUrlJacket: String = "",
    @Json(name = "new_live_flag")
    val newLiveFlag: String? = ""
)
