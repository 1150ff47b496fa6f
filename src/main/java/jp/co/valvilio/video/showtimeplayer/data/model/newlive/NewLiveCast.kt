/*
 * Models a JSON object with id, name and a nested cast_staff_type object, where each property is
 * nullable and defaults to null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewLiveCast(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "cast_staff_type") val castStaffType: NewLiveCastStaffType? = null
)
