/*
 * Holds four strings mapped from the JSON keys title, content_id, detail_url and image_url, each
 * with an empty-string default; toString prints all four in declaration order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadableNextContent(
    @Json(name = "title") val title: String = "",
    @Json(name = "content_id") val contentId: String = "",
    @Json(name = "detail_url") val detailUrl: String = "",
    @Json(name = "image_url") val imageUrl: String = "",
) {
    override fun toString(): String = "DownloadableNextContent(title=$title, contentId=$contentId, detailUrl=$detailUrl, imageUrl=$imageUrl)"
}
