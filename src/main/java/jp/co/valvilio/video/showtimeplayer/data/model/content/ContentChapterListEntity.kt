/*
 * Holds one chapter entry as five strings, each with a declared default, so the generated adapter
 * treats every JSON key as optional.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ContentChapterListEntity(
    @Json(name = "image_url_chapter_s")
    val imageUrlChapterSmall: String = "",
    @Json(name = "image_url_chapter_l")
    val imageUrlChapterLarge: String = "",
    @Json(name = "time")
    val time: String = "",
    @Json(name = "position")
    val position: String = "",
    @Json(name = "mmss")
    val mmSs: String = "")
