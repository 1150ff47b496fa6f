package jp.co.valvilio.video.showtimeplayer.data.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a data / business layer model.
 * This holds the responsible data to be parsed from the Search API call
 */
@JsonClass(generateAdapter = true)
data class SearchContentListItem(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "parent_id")
    val parentId: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "comment_short")
    val commentShort: String = "",
    @Json(name = "copyright")
    val copyright: String = "",
    @Json(name = "rating_type")
    val ratingType: Int = 0,
    @Json(name = "price")
    val price: String = "",
    @Json(name = "genre")
    val genre: SearchGenre,
    @Json(name = "pr_icon_list")
    val prIconList: List<SearchPrIconListItem> = listOf(),
    @Json(name = "image_dir")
    val imageDir: String = "",
    @Json(name = "image_dir_thumb")
    val imageDirThumb: String = "",
    @Json(name = "child_count")
    val childCount: Int = 0,
    @Json(name = "child_hit_count")
    val childHitCount: Int = 0,
    @Json(name = "name_title")
    val nameTitle: String = "",
    @Json(name = "name_title_short")
    val nameTitleShort: String = "",
    @Json(name = "is_supported_device")
    val isSupportedDevice: String = "",
    @Json(name = "image_url_thumb")
    val imageUrlThumb: String = "",
    @Json(name = "is_bookmark")
    val isBookmark: String = "",
    @Json(name = "is_play")
    val isPlay: String = "",
    @Json(name = "progress")
    val progress: String = "",
    @Json(name = "label_class")
    val labelClass: String? = "",
    @Json(name = "label_name")
    val labelName: String? = "",
    @Json(name = "length")
    val length: Int? = null,
    @Json(name = "is_free")
    val isFree: Int = 0,
    @Json(name = "is_member_free")
    val isMemberFree: Int = 0,
    @Json(name = "is_pay")
    val isPay: Int = 0,
    @Json(name = "new_live_flag")
    val newLiveFlag: String = ""
)
