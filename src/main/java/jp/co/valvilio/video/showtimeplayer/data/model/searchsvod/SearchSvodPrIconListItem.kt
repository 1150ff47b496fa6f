package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every constructor parameter has a default, so Moshi reads through the synthetic defaults
 * constructor when "type" is missing.
 */
@JsonClass(generateAdapter = true)
data class SearchSvodPrIconListItem(
    @Json(name = "type") val type: Int = 0,
)
