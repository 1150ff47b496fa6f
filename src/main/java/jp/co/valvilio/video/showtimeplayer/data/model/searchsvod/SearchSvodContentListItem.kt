/*
 * Maps one entry of a subscription-video search result list from JSON through a Moshi-generated
 * adapter, using the names in each `@Json` annotation. Most fields have defaults, so a key missing
 * from the response takes its empty or zero value instead of failing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.searchsvod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildContentItemVideoInfoEntity

/**
 * `genre` and `itemVideoInfo` are non-null and have no default, so Moshi fails to parse the item
 * if either key is missing or null. `labelClass` and `labelName` become "" when the key is absent
 * but null when the JSON value is null. `length` stays null unless sent. The `is_bookmark`,
 * `is_play` and `is_supported_device` flags are strings, while `is_free`, `is_member_free` and
 * `is_pay` are integers.
 */
@JsonClass(generateAdapter = true)
data class SearchSvodContentListItem(
    @Json(name = "id") val id: String = "",
    @Json(name = "parent_id") val parentId: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "comment_short") val commentShort: String = "",
    @Json(name = "copyright") val copyright: String = "",
    @Json(name = "rating_type") val ratingType: Int = 0,
    @Json(name = "price") val price: String = "",
    @Json(name = "genre") val genre: SearchSvodGenre,
    @Json(name = "pr_icon_list") val prIconList: List<SearchSvodPrIconListItem> = emptyList(),
    @Json(name = "image_dir") val imageDir: String = "",
    @Json(name = "image_dir_thumb") val imageDirThumb: String = "",
    @Json(name = "child_count") val childCount: Int = 0,
    @Json(name = "child_hit_count") val childHitCount: Int = 0,
    @Json(name = "name_title") val nameTitle: String = "",
    @Json(name = "name_title_short") val nameTitleShort: String = "",
    @Json(name = "is_supported_device") val isSupportedDevice: String = "",
    @Json(name = "image_url_thumb") val imageUrlThumb: String = "",
    @Json(name = "is_bookmark") val isBookmark: String = "",
    @Json(name = "is_play") val isPlay: String = "",
    @Json(name = "progress") val progress: String = "",
    @Json(name = "label_class") val labelClass: String? = "",
    @Json(name = "label_name") val labelName: String? = "",
    @Json(name = "length") val length: Int? = null,
    @Json(name = "item_video_info") val itemVideoInfo: ChildContentItemVideoInfoEntity,
    @Json(name = "is_free") val isFree: Int = 0,
    @Json(name = "is_member_free") val isMemberFree: Int = 0,
    @Json(name = "is_pay") val isPay: Int = 0
)
