/*
 * Holds the item-list response as nullable strings and an entity list, each bound to its JSON key;
 * the flags stay strings here and become booleans only in ItemListModel.mapFrom.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.itemlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.ResultBase
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentItemEntity

@JsonClass(generateAdapter = true)
class ItemListResult(
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "type")
    val type: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "is_coupon_only")
    val isCouponOnly: String? = "",
    @Json(name = "member_free_term_flag")
    val memberFreeTermFlag: String? = "",
    @Json(name = "item_list")
    val itemList: List<ContentItemEntity>? = emptyList()
) : ResultBase()
