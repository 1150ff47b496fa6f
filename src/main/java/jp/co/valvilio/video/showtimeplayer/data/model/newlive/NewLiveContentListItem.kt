/*
 * Describes one item of a live content listing as Moshi reads it from JSON, with each @Json
 * annotation fixing the exact key. Every property is nullable and defaults to null, so an absent
 * key and an explicit JSON null both end up as null. Times such as live_started_at stay raw
 * strings, and supported_device is a String here while NewLiveContentInfo reads a key of that name
 * as Int.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true has Moshi's code generation supply this class's adapter, which builds it
 * through the constructor so omitted keys fall back to the null defaults; genre is parsed as a
 * nested object by NewLiveGenre's own adapter.
 */
@JsonClass(generateAdapter = true)
class NewLiveContentListItem(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "catch_copy")
    val catchCopy: String? = null,
    @Json(name = "information")
    val information: String? = null,
    @Json(name = "comment_long")
    val commentLong: String? = null,
    @Json(name = "comment_short")
    val commentShort: String? = null,
    @Json(name = "supported_device")
    val supportedDevice: String? = null,
    @Json(name = "sell_started_at")
    val sellStartedAt: String? = null,
    @Json(name = "sell_ended_at")
    val sellEndedAt: String? = null,
    @Json(name = "live_started_at")
    val liveStartedAt: String? = null,
    @Json(name = "live_ended_at")
    val liveEndedAt: String? = null,
    @Json(name = "related_url")
    val relatedUrl: String? = null,
    @Json(name = "related_text")
    val relatedText: String? = null,
    @Json(name = "is_purchased")
    val isPurchased: Boolean? = null,
    @Json(name = "is_bookmark")
    val isBookmark: Boolean? = null,
    @Json(name = "live_status")
    val liveStatus: String? = null,
    @Json(name = "price_low")
    val priceLow: Int? = null,
    @Json(name = "price_high")
    val priceHigh: Int? = null,
    @Json(name = "is_member_free")
    val isMemberFree: Boolean? = null,
    @Json(name = "is_free")
    val isFree: Boolean? = null,
    @Json(name = "genre")
    val genre: NewLiveGenre? = null,
    @Json(name = "progress")
    val progress: Int? = null,
    @Json(name = "image_url_main")
    val imageUrlMain: String? = null,
    @Json(name = "image_url_jacket")
    val imageUrlJacket: String? = null
)
