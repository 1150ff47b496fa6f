/*
 * Describes one cast or staff entry with an optional nested type entry, mapped to snake_case JSON
 * keys for Moshi; convertFrom builds the same shape from a loosely typed map, where a missing or
 * non-string value becomes an empty string instead of the null default.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CastStaffEntity(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "cast_staff_type") val castStaffType: CastStaffTypeEntity? = null,
    @Json(name = "link_url") val linkUrl: String = ""
) {
    companion object {
        fun convertFrom(map: Map<*, *>) =
            CastStaffEntity(
                id = map["id"] as? String ?: "",
                name = map["name"] as? String ?: "",
                code = map["code"] as? String ?: "",
                castStaffType =
                    (map["cast_staff_type"] as? Map<*, *>)?.let {
                        CastStaffTypeEntity.convertFrom(it)
                    },
                linkUrl = map["link_url"] as? String ?: ""
            )
    }
}
