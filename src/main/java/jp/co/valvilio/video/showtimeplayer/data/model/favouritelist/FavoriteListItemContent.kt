/*
 * Holds the display and status data of one favourite entry, each property read from a snake_case
 * JSON key. Every property defaults to an empty string when its key is missing. The nullable ones
 * also accept an explicit JSON null, while the non-null ones reject it. Flags and the average
 * point are kept as strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteListItemContent(
    @Json(name="id") val id: String? = "",
    @Json(name="name") val name: String? = "",
    @Json(name="name_title") val nameTitle: String = "",
    @Json(name="image_url_thumb") val imageUrlThumb: String = "",
    @Json(name="unext_id") val unextId: String? = "",
    @Json(name="unext_adult_flag") val unextAdultFlag: String? = "",
    @Json(name="type") val type: String? = "",
    @Json(name="parent_id") val parentId: String? = "",
    @Json(name="comment_short") val commentShort: String = "",
    @Json(name="point_ave") val pointAve: String? = "",
    @Json(name="is_active") val isActive: String = "",
    @Json(name="is_premium") val isPremium: String = "",
    @Json(name="is_av_mihoudai") val isAvMihoudai: String = "",
    @Json(name="is_resale") val isResale: String? = "",
    @Json(name="new_live_flag") val newLiveFlag: String? = ""
)
