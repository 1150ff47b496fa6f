/*
 * Holds a content item's purchase flags, video count and video list. It can be built by Moshi
 * through the @Json names, or from an already-parsed untyped map through convertFrom. Both paths
 * use the same keys and the same defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildContentItemVideoInfoEntity(
    @Json(name = "is_purchased") val isPurchased: Int = 0,
    @Json(name = "count_video_info") val countVideoInfo: Int = 0,
    @Json(name = "video_info_list") val videoInfoList: List<ChildContentVideoInfoEntity> = listOf(),
    @Json(name = "is_purchased_est") val isPurchasedEst: String = "",
    @Json(name = "is_member_free") val isMemberFree: Boolean = false,
) {
    companion object {
        fun convertFrom(map: Map<*, *>): ChildContentItemVideoInfoEntity {
            // Only an ArrayList value is mapped. A missing key or any other type gives an empty
            // list, and an element that is not a Map throws ClassCastException.
            val videoInfoList = (map["video_info_list"] as? ArrayList<*>)?.map {
                ChildContentVideoInfoEntity.convertFrom(it as Map<*, *>)
            } ?: listOf()

            // Numbers are accepted only as Double and truncated, so 2.0 becomes 2; a value of
            // another type, or an absent key, falls back to 0.
            val isPurchased = (map["is_purchased"] as? Double)?.toInt() ?: 0
            val countVideoInfo = (map["count_video_info"] as? Double)?.toInt() ?: 0
            val isPurchasedEst = map["is_purchased_est"] as? String ?: ""
            val isMemberFree = map["is_member_free"] as? Boolean ?: false

            return ChildContentItemVideoInfoEntity(
                isPurchased = isPurchased,
                countVideoInfo = countVideoInfo,
                videoInfoList = videoInfoList,
                isPurchasedEst = isPurchasedEst,
                isMemberFree = isMemberFree
            )
        }
    }
}
