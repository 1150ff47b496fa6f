/*
 * Holds one search result entry decoded by Moshi from snake_case JSON keys.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key keeps the empty-string default, while an explicit JSON null gives null.
 */
@JsonClass(generateAdapter = true)
data class SearchContentListItem(
    @Json(name = "code") val code: String? = "",
    @Json(name = "comment_short") val commentShort: String? = "",
    @Json(name = "image_url_thumb") val imageUrlThumb: String? = "",
    @Json(name = "link_url") val linkUrl: String? = "",
    @Json(name = "name") val name: String? = "",
    @Json(name = "rating_type") val ratingType: String? = ""
)
