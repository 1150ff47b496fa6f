/*
 * Describes one purchasable live item as read from JSON, with every property nullable and null
 * when its key is absent.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi serializes this type through the class named
 * NewLiveItemListJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class NewLiveItemList(
        @Json(name = "id") val id: Int? = null,
        @Json(name = "type") val type: Int? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "price") val price: Int? = null,
        @Json(name = "sell_started_at") val sellStartedAt: String? = null,
        @Json(name = "sell_ended_at") val sellEndedAt: String? = null,
        @Json(name = "is_purchased") val isPurchased: Boolean? = null,
        @Json(name = "is_free") val isFree: Boolean? = null,
        @Json(name = "is_member_free") val isMemberFree: Boolean? = null,
        @Json(name = "is_sell") val isSell: Boolean? = null
)
