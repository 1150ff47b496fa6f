/*
 * Describes one child content item as it arrives in JSON, with Moshi filling each property from
 * the key named in its Json annotation. The generated adapter builds the whole object in one pass,
 * so nothing here depends on call order or shared state. Nested objects such as genre, item video
 * info, download permissions and resume data are decoded into their own types. Most yes-or-no
 * flags are kept as raw strings rather than booleans.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.SupportedDeviceEntity
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ChildResumeModel

/**
 * With the generated adapter, a property with no default, such as type, childCount or
 * itemVideoInfo, must be present in the JSON, and decoding fails if it is missing. A nullable
 * property with a default, such as price, becomes an empty string when its key is absent but null
 * when the key holds null. A non-null property, such as isBookmark, rejects an explicit null. The
 * value of castStaffList is kept untyped as Any.
 */
@JsonClass(generateAdapter = true)
data class ChildContentInfoEntity(
    @Json(name = "id") val contentId: String? = "",
    @Json(name = "parent_id") val parentId: String? = "",
    @Json(name = "type") val type: String,
    @Json(name = "name") val name: String,
    @Json(name = "name_title") val nameTitle: String,
    @Json(name = "name_title_short") val nameTitleShort: String,
    @Json(name = "created_year") val createdYear: String? = null,
    @Json(name = "comment_short") val commentShort: String? = "",
    @Json(name = "copyright") val copyright: String? = "",
    @Json(name = "supported_device") val supportedDevice: String,
    @Json(name = "rating_type") val ratingType: Int = 0,
    @Json(name = "dl_permission_type") val dlPermissionType: String = "",
    @Json(name = "dl_permission_detail") val dlPermissionDetail: String = "",
    @Json(name = "price") val price: String? = "",
    @Json(name = "selling_min_price") val sellingMinPrice: String? = "",
    @Json(name = "original_min_price") val originalMinPrice: String? = "",
    @Json(name = "genre") val genre: ContentInfoGenreEntity = ContentInfoGenreEntity(),
    @Json(name = "cast_staff_list") val castStaffList: Any = Any(),
    @Json(name = "child_count") val childCount: String,
    @Json(name = "is_supported_device") val isSupportedDevice: Int? = 0,
    @Json(name = "is_bookmark") val isBookmark: String = "",
    @Json(name = "length") val length: String? = "",
    @Json(name = "pr_icon_list") val prIconList: List<PRIconEntity>,
    @Json(name = "item_video_info") val itemVideoInfo: ChildContentItemVideoInfoEntity,
    @Json(name = "is_new") val isNew: String,
    @Json(name = "has_peep") val hasPeep: String,
    @Deprecated("No more used.")
    @Json(name = "is_premium") val isPremium: String,
    @Json(name = "item_count") val itemCount: Int,
    @Json(name = "is_play") val isPlay: String = "",
    @Json(name = "progress") val progress: Int = 0,
    @Json(name = "item_mark_text") val itemMarkText: String = "",
    @Json(name = "is_resale") val isResale: String = "",
    @Json(name = "dl_allow_list") val dlAllowList: DownloadAllowEntity,
    @Json(name = "is_purchased") val isPurchased: String = "",
    @Json(name = "image_url_main") val imageUrlMain: String = "",
    @Json(name = "image_url_jacket") val imageUrlJacket: String = "",
    @Json(name = "supported_device_list") val supportedDeviceList: List<SupportedDeviceEntity> = arrayListOf(),
    @Json(name = "is_member_free") val isMemberFree: String = "",
    @Json(name = "is_free") val isFree: String = "",
    @Json(name = "resume") val resume: ChildResumeModel? = null,
    @Json(name = "new_live_flag") val newLiveFlag: String? = "",
)
