/*
 * Models the detail of one live content entry. It covers identity and genre, nested items, packs
 * and casts, and descriptive text and image URLs. It also holds show start and end times kept as
 * raw strings, feature and permission flags, and per-user states such as bookmarked, purchased,
 * member-free and free. Like the list result, it extends ResultBase, and every field is optional.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase

@JsonClass(generateAdapter = true)
class NewLiveContentResult (
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "genre") val genre: NewLiveGenre? = null,
    @Json(name = "sub_genre") val subGenre: NewLiveGenre? = null,
    @Json(name = "parent_id") val parentId: String? = null,
    @Json(name = "items") val items: List<NewLiveItemList>? = null,
    @Json(name = "packs") val packs: List<NewLivePackItem>? = null,
    @Json(name = "catch_copy") val catchCopy: String? = null,
    @Json(name = "comment_short") val commentShort: String? = null,
    @Json(name = "comment_long") val commentLong: String? = null,
    @Json(name = "information") val information: String? = null,
    @Json(name = "copy_right") val copyRight: String? = null,
    @Json(name = "bg_image_url") val bgImageUrl: String? = null,
    @Json(name = "image_url_main") val imageUrlMain: String? = null,
    @Json(name = "image_url_jacket") val imageUrlJacket: String? = null,
    @Json(name = "supported_device") val supportedDevice: Int? = null,
    @Json(name = "supported_devices") val supportedDevices: List<NewLiveSupportedDevice>? = null,
    @Json(name = "rating_type") val ratingType: Int? = null,
    @Json(name = "show_started_at") val showStartedAt: String? = null,
    @Json(name = "show_ended_at") val showEndedAt: String? = null,
    @Json(name = "has_chat") val hasChat: Boolean? = null,
    @Json(name = "has_dvr") val hasDvr: Boolean? = null,
    @Json(name = "has_multi_view") val hasMultiView: Boolean? = null,
    @Json(name = "related_url") val relatedUrl: String? = null,
    @Json(name = "related_text") val relatedText: String? = null,
    @Json(name = "search_disp_flag") val searchDisplayFlag: Boolean? = null,
    @Json(name = "live_unit_disp_flag") val liveUnitDisplayFlag: Boolean? = null,
    @Json(name = "casts") val casts: List<NewLiveCast>? = null,
    @Json(name = "sns_share_allow_flag") val snsShareAllowFlag: Boolean? = null,
    @Json(name = "multi_play_allow_flag") val multiPlayAllowFlag: Boolean? = null,
    @Json(name = "coupon_available_flag") val couponAvailableFlag: Boolean? = null,
    @Json(name = "img_protection_flag") val imgProtectionFlag: Boolean? = null,
    @Json(name = "link_url") val linkUrl: String? = null,
    @Json(name = "is_bookmark") val isBookmark: Boolean? = null,
    @Json(name = "is_purchased") val isPurchased: Boolean? = null,
    @Json(name = "is_member_free") val isMemberFree: Boolean? = null,
    @Json(name = "is_free") val isFree: Boolean? = null,
    @Json(name = "breakthrough_flag") val breakthroughFlag: Boolean? = null
) : ResultBase()
