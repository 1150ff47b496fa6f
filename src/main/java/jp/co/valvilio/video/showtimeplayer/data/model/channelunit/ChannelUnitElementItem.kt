/*
 * Holds one channel unit element decoded from JSON by Moshi. Each property is bound to its JSON
 * key, and a missing key falls back to the Kotlin default. Nullable properties also accept an
 * explicit null, while a null for a non-nullable property makes decoding fail.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.channelunit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter is used instead of reflection. Price and point values stay strings, and
 * the three Int flags default to 0.
 */
@JsonClass(generateAdapter = true)
data class ChannelUnitElementItem(
    @Json(name = "id") val id: String = "",
    @Json(name = "image_url_thumb") val imageUrlThumb: String? = "",
    @Json(name = "link_url") val linkUrl: String? = "",
    @Json(name = "name") val name: String? = "",
    @Json(name = "point_ave") val pointAve: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "image_url_main") val imageUrlMain: String = "",
    @Json(name = "image_url_jacket_h_l") val imageUrlJacketHL: String = "",
    @Json(name = "progress") val progress: String = "",
    @Json(name = "label_class") val labelClass: String? = "",
    @Json(name = "label_name") val labelName: String? = "",
    @Json(name = "is_free") val isFree: Int = 0,
    @Json(name = "is_member_free") val isMemberFree: Int = 0,
    @Json(name = "is_pay") val isPay: Int = 0,
    @Json(name = "price") val price: String = "",
    @Json(name = "original_min_price") val originalMinPrice: String = "",
    @Json(name = "parentId") val parentId: String = "",
    @Json(name = "new_live_flag") val newLiveFlag: String? = ""
)
