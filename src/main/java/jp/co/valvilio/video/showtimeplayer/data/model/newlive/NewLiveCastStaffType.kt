/*
 * Models a JSON object with nullable id and name, both defaulting to null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveCastStaffType(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null
)
