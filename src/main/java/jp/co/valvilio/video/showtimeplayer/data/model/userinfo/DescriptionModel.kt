/*
 * Holds an item and message pair read from JSON, each defaulting to an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptionModel(
    @Json(name = "item") val item: String? = "",
    @Json(name = "message") val message: String? = ""
)
