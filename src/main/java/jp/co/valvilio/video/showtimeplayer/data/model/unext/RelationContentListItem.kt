/*
 * Holds one JSON object with five nullable strings: code, name, short comment, rating type and
 * thumbnail image URL, each empty when absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelationContentListItem (
    @Json(name = "code") val code: String? = "",
    @Json(name = "name") val name: String? = "",
    @Json(name = "comment_short") val commentShort: String? = "",
    @Json(name = "rating_type") val ratingType: String? = "",
    @Json(name = "image_url_thumb") val imageUrlThumb: String? = ""
)
