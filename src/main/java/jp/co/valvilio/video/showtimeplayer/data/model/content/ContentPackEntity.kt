/*
 * Holds one content pack parsed from JSON, with each property bound to a snake_case key. Every
 * property has a default, so a missing key still yields an object.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds a dedicated adapter for this class. Defaults apply only to absent keys, not to
 * explicit nulls. purchaseLog is typed Any, so it receives generic maps, lists, strings, numbers
 * or booleans.
 */
@JsonClass(generateAdapter = true)
data class ContentPackEntity(

    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "pack_type")
    val packType: Int = 0,

    @Json(name = "type")
    val type: String = "",

    @Json(name = "name")
    val name: String = "",

    @Json(name = "name_title")
    val nameTitle: String = "",

    @Json(name = "name_title_short")
    val nameTitleShort: String = "",

    @Json(name = "contents_short")
    val contentsShort: String = "",

    @Json(name = "price")
    val price: Int = 0,

    @Json(name = "original_min_price")
    val originalMinPrice: Int = 0,

    @Json(name = "selling_min_price")
    val sellingMinPrice: Int = 0,

    @Json(name = "has_price")
    val hasPrice: Int = 0,

    @Json(name = "pr_icon_list")
    val prIconList:List<PRIconEntity> = listOf(),

    @Json(name = "sell_at_flag")
    val sellAtFlag: Int = 0,

    @Json(name = "delivery_at_flag")
    val deliveryAtFlag: Int = 0,

    @Json(name = "is_resale")
    val isResale: Int = 0,

    @Json(name = "link_url")
    val linkUrl: String = "",

    @Json(name = "purchase_log")
    val purchaseLog: Any = Any(),

    @Json(name = "item_video_info")
    val itemVideoInfo: ChildContentItemVideoInfoEntity = ChildContentItemVideoInfoEntity()
)
