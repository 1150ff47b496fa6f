/*
 * Holds a genre id read from JSON key "id", defaulting when absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentInfoGenreEntity(
    @Json(name = "id")
    val id: String = ""
)
