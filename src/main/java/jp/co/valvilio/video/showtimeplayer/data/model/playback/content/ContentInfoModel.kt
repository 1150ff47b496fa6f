/*
 * Holds the metadata of one content item as decoded from a JSON response, with each property bound
 * to a snake_case key through its Json annotation. The only behaviour is the data class itself:
 * equality, copy and toString come from the primary constructor, so every value read elsewhere
 * comes straight from the decoded payload. Most flags, such as live, peep, chapter availability
 * and previous or next navigation, arrive as strings defaulting to "0" rather than as booleans.
 * The DVR start positions are integers. Fields marked deprecated are still parsed and kept.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation builds the adapter at compile time and fills any key missing from the
 * JSON with the constructor default, so an empty object yields empty strings, "0" flags, zero
 * positions and an empty device list. Only parentId, length and newLiveFlag accept an explicit
 * JSON null. A null for any other property makes the generated adapter throw a JsonDataException
 * instead of falling back to the default.
 */
@JsonClass(generateAdapter = true)
data class ContentInfoModel(
    @Json(name = "content_id")
    val contentId: String = "",

    @Deprecated(message = "No more used.")
    @Json(name = "content_type")
    val contentType: String = "",

    @Json(name = "parent_id")
    val parentId: String? = "",

    @Json(name = "genre_id")
    val genreId: String = "",

    @Json(name = "sub_genre_id")
    val subGenreId: String = "",

    @Json(name = "game_code")
    val gameCode: String = "",

    @Json(name = "title")
    val title: String = "",

    @Deprecated(message = "No more used.")
    @Json(name = "title_short")
    val titleShort: String = "",

    @Json(name = "rating_type")
    val ratingType: String = "",

    @Deprecated(message = "No more used.")
    @Json(name = "detail")
    val detail: String = "",

    @Json(name = "comment_short")
    val commentShort: String = "",

    @Json(name = "comment_long")
    val commentLong: String = "",

    @Json(name = "length")
    val length: String? = null,

    @Json(name = "start_date")
    val startDate: String = "",

    @Json(name = "copyright")
    val copyright: String = "",

    @Json(name = "image_url_main")
    val imageUrlMain: String = "",

    @Json(name = "image_url_jacket_h_l")
    val imageUrlJacketHL: String = "",

    @Json(name = "seek_image_parameter")
    val seekImageParameter: String = "",

    @Json(name = "seek_image_interval")
    val seekImageInterval: String = "",

    @Json(name = "seek_image_path")
    val seekImagePath: String = "",

    @Json(name = "chapter_available_flag")
    val isChapterAvailable: String = "0",

    /**
     * Data for determining if the content is live
     */
    @Json(name = "is_live")
    val isLive: String = "0",

    /**
     * Data for determining if the content is peep
     */
    @Json(name = "peep_flag")
    val isPeep: String = "0",

    /**
     * Data for getting the peep text message
     */
    @Json(name = "peep_text")
    val peepText: String = "",

    @Json(name = "has_prev")
    val hasPrev: String = "0",

    @Json(name = "has_next")
    val hasNext: String = "0",

    @Json(name = "prev_content_id")
    val prevContentId: String = "",

    @Json(name = "next_content_id")
    val nextContentId: String = "",

    @Json(name = "return_url")
    val returnUrl: String = "",

    @Json(name = "supported_device")
    val supportedDevice: String = "",

    @Json(name = "supported_device_list")
    val supportedDeviceList: List<SupportedDeviceEntity> = emptyList(),

    @Json(name = "catch_copy")
    val catchCopy: String = "",

    @Deprecated(message = "No more used.")
    @Json(name = "next_navi_length")
    val nextNavigationLength: Int = 0,

    @Deprecated(message = "No more used.")
    @Json(name = "is_drm")
    val isDrm: Boolean = false,

    @Deprecated(message = "No more used.")
    @Json(name = "is_dvr_ss")
    val isDvrSs: String = "0",

    @Deprecated(message = "No more used.")
    @Json(name = "is_dvr_hls")
    val isDvrHls: String = "0",

    @Json(name = "is_dvr_dash")
    val isDvrDash: String = "0",

    @Json(name = "dvr_start_position_ss")
    val dvrStartPositionSs: Int = 0,

    @Json(name = "dvr_start_position_hls")
    val dvrStartPositionHls: Int = 0,

    @Json(name = "dvr_start_position_dash")
    val dvrStartPositionDash: Int = 0,

    @Json(name = "genre_name")
    val genreName: String = "",

    @Json(name = "sub_genre_name")
    val subGenreName: String = "",

    @Json(name = "new_live_flag")
    val newLiveFlag: String? = ""
)
