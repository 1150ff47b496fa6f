/*
 * Models a JSON object with one integer type field, which defaults to 0 when the key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchPrIconListItem(
    @Json(name = "type") val type: Int = 0,
)
