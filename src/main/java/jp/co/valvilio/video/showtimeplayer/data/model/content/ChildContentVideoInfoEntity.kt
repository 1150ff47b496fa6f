/*
 * Describes one child video item, built either by the Moshi-generated adapter from JSON or by
 * convertFrom from an untyped map. Both paths use the same snake_case keys, and the flag fields
 * stay strings rather than booleans.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildContentVideoInfoEntity(
    @Json(name = "content_id") val contentId: String,
    @Json(name = "item_id") val itemId: String,
    @Json(name = "resolution") val resolution: String? = "$DEFAULT_RESOLUTION",
    @Json(name = "hash") val hash: String,
    @Json(name = "attribute") val attribute: Int?,
    @Json(name = "attribute_name") val attributeName: String,
    @Json(name = "type") val type: String,
    @Json(name = "is_trailer") val isTrailer: String,
    @Json(name = "is_purchased") val isPurchased: String,
    @Json(name = "is_member_free") val isMemberFree: String,
    @Json(name = "is_peep") val isPeep: String
) {
    companion object {
        /**
         * Interpolated into the resolution default, so a JSON object without resolution yields the
         * string "0".
         */
        const val DEFAULT_RESOLUTION = 0

        /**
         * Any missing or non-String value falls back to "" for text fields, "0" for resolution and
         * null for attribute.
         */
        fun convertFrom(map: Map<*, *>): ChildContentVideoInfoEntity {
            val contentId = map["content_id"] as? String ?:""
            val itemId = map["item_id"] as? String ?:""
            val resolution = map["resolution"] as? String ?:"0"
            val hash = map["hash"] as? String ?:""
            // Only a String is parsed: "3" gives 3, an Int or Double value gives null, and "abc"
            // throws NumberFormatException.
            val attribute = (map["attribute"] as? String)?.toInt()
            val attributeName = map["attribute_name"] as? String ?:""
            val type = map["type"] as? String ?:""
            val isTrailer = map["is_trailer"] as? String ?:""
            val isPurchased = map["is_purchased"] as? String ?:""
            val isMemberFree = map["is_member_free"] as? String ?:""
            val isPeep = map["is_peep"] as? String ?:""
            return ChildContentVideoInfoEntity(
                contentId = contentId,
                itemId = itemId,
                resolution = resolution,
                hash = hash,
                attribute = attribute,
                attributeName = attributeName,
                type = type,
                isTrailer = isTrailer,
                isPurchased = isPurchased,
                isMemberFree = isMemberFree,
                isPeep = isPeep
            )
        }
    }
}
