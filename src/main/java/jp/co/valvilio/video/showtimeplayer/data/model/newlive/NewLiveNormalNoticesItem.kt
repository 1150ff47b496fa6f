/*
 * Holds one notice decoded from JSON: a numeric id, a NewLiveTag, and title, body and url strings,
 * each optional and null by default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveNormalNoticesItem(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "tag")
    val tag: NewLiveTag? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "body")
    val body: String? = null,
    @Json(name = "url")
    val url: String? = null
)
