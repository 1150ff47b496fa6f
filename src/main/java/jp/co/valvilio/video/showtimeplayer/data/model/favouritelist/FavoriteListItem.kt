/*
 * Pairs a favourite entry's id, blank if absent, with its required content object.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.favouritelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteListItem(
    @Json(name="id") val id: String = "",
    @Json(name="content") val content: FavoriteListItemContent
)
