/*
 * Holds one link entry decoded from JSON: url, label and active, all optional strings that default
 * to null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveLinkListItem(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "active")
    val active: String? = null
)
