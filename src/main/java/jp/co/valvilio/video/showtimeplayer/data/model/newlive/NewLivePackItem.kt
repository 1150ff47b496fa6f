/*
 * Holds a pack decoded from JSON: an id, a type read from the JSON key name, and an optional list
 * of NewLiveItemList.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLivePackItem(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "name")
    val type: String? = null,
    @Json(name = "items")
    val items: List<NewLiveItemList>? = null
)
