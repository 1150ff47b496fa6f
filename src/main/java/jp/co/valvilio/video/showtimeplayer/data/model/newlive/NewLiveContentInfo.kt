/*
 * Holds one live content record decoded from JSON by Moshi, with snake_case keys mapped to Kotlin
 * property names through @Json. Every property is nullable and defaults to null, so a missing key
 * leaves its property null instead of failing the parse, and callers must handle null for every
 * field. The DVR data comes as a flag and a start position for each of the ss, hls and dash
 * formats. Decoding supported_devices also needs Moshi to have an adapter for
 * NewLiveSupportedDevice.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi codegen create this class's adapter at build time, so
 * decoding uses no reflection. This is a plain class, not a data class, so two instances are equal
 * only if they are the same object. All properties are val and never change after decoding.
 */
@JsonClass(generateAdapter = true)
class NewLiveContentInfo(
    @Json(name = "amsToken") val amsToken: String? = null,
    @Json(name = "catch_copy") val catchCopy: String? = null,
    @Json(name = "chapter_available_flag") val chapterAvailableFlag: Boolean? = null,
    @Json(name = "comment_long") val commentLong: String? = null,
    @Json(name = "comment_short") val commentShort: String? = null,
    @Json(name = "content_id") val contentId: Int? = null,
    @Json(name = "content_type") val contentType: Int? = null,
    @Json(name = "copyright") val copyright: String? = null,
    @Json(name = "genre_id") val genreId: Int? = null,
    @Json(name = "genre_name") val genreName: String? = null,
    @Json(name = "image_url_jacket_h_l") val imageUrlJacketHL: String? = null,
    @Json(name = "image_url_main") val imageUrlMain: String? = null,
    @Json(name = "is_drm") val isDrm: Boolean? = null,
    @Json(name = "is_dvr_ss") val isDvrSs: Boolean? = null,
    @Json(name = "is_dvr_hls") val isDvrHls: Boolean? = null,
    @Json(name = "is_dvr_dash") val isDvrDash: Boolean? = null,
    @Json(name = "dvr_start_position_ss") val dvrStartPositionSs: Int? = null,
    @Json(name = "dvr_start_position_hls") val dvrStartPositionHls: Int? = null,
    @Json(name = "dvr_start_position_dash") val dvrStartPositionDash: Int? = null,
    @Json(name = "is_live") val isLive: Boolean? = null,
    @Json(name = "length") val length: Long? = null,
    @Json(name = "parent_id") val parentId: Int? = null,
    @Json(name = "rating_type") val ratingType: Int? = null,
    @Json(name = "seek_image_interval") val seekImageInterval: Int? = null,
    @Json(name = "seek_image_parameter") val seekImageParameter: String? = null,
    @Json(name = "seek_image_path") val seekImagePath: String? = null,
    @Json(name = "sub_genre_id") val subGenreId: Int? = null,
    @Json(name = "sub_genre_name") val subGenreName: String? = null,
    @Json(name = "start_date") val startDate: String? = null,
    @Json(name = "supported_device") val supportedDevice: Int? = null,
    @Json(name = "supported_devices") val supportedDevices: List<NewLiveSupportedDevice>? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "title_short") val titleShort: String? = null
)
