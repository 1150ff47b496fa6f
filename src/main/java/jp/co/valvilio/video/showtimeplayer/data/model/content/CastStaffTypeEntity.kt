/*
 * Describes the type of a cast or staff entry, mapped to JSON keys for Moshi; convertFrom reads a
 * loosely typed map and turns missing or non-string values into empty strings.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastStaffTypeEntity(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "code") val code: String? = null
) {

    companion object {
        fun convertFrom(map: Map<*, *>) =
            CastStaffTypeEntity(
                id = map["id"] as? String ?: "",
                name = map["name"] as? String ?: "",
                code = map["code"] as? String ?: ""
            )
    }
}
