/*
 * Holds a genre read from JSON: four optional keys map to nullable properties, and each defaults
 * to null when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveGenre(
        @Json(name = "id")
        val id: Int? = null,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "code")
        val code: String? = null,
        @Json(name = "link_url")
        val linkUrl: String? = null,
)
