/*
 * Describes one downloaded content item for one user as a single Room row in tb_download. The row
 * holds display metadata, the chosen asset, DRM header and image bytes, playback positions and
 * download progress. The download state starts as the constructor value inDownloadStatus, which is
 * copied into the mutable body property downloadStatus. Changing downloadStatus to START also
 * records the start time in memory. Callers should change the status through that setter so the
 * timestamp stays in step.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus

/**
 * The composite key of content_id and user_id allows one row per content per user. The same
 * content downloaded under two user IDs gives two separate rows.
 */
@Entity(
    primaryKeys = ["content_id", "user_id"],
    tableName = "tb_download"
)
/**
 * Callers must pass contentId, userId, manifestURL and bitrate, because every other column has a
 * default. The generated equals, hashCode, copy and toString use only the constructor properties.
 * So two instances that differ only in downloadStatus compare equal, and copy() resets
 * downloadStatus to the inDownloadStatus value. The ByteArray fields take part in equals by
 * reference. Two entities holding distinct arrays with the same bytes are therefore not equal.
 */
data class DownloadEntity(

    @ColumnInfo(name = "content_id")
    val contentId: Int, //PrimaryKey

    @ColumnInfo(name = "user_id")
    val userId: String, //PrimaryKey

    @ColumnInfo(name = "downloadable_asset_id")
    val downloadableAssetId: Long = 0,

    @ColumnInfo(name = "manifest_url")
    val manifestURL: String,

    @ColumnInfo(name = "download_id")
    val downloadId: String? = null,

    @ColumnInfo(name = "content_type")
    val contentType: String = "",

    @ColumnInfo(name = "resolution")
    val resolution: Int = 0,

    @ColumnInfo(name = "rating_type")
    val ratingType: Int = "0".toInt(),

    @ColumnInfo(name = "content_genre_id")
    val contentGenreId: String = "",

    @ColumnInfo(name = "content_title")
    val contentTitle: String = "",

    @ColumnInfo(name = "content_has_prev")
    val contentHasPrev: Boolean = false,

    @ColumnInfo(name = "content_has_next")
    val contentHasNext: Boolean = false,

    @ColumnInfo(name = "content_copyright")
    val contentCopyright: String = "",

    @ColumnInfo(name = "content_attribute")
    val contentAttribute: String = "",

    @ColumnInfo(name = "content_image_url_jacket_hl")
    val contentImageUrlJacketHL: String = "",

    @ColumnInfo(name = "content_image_url_main")
    val contentImageUrlMain: String = "",

    @ColumnInfo(name = "item_id")
    val itemId: String = "",

    @ColumnInfo(name = "content_comment_short")
    val contentCommentShort: String = "",

    @ColumnInfo(name = "content_comment_long")
    val contentCommentLong: String = "",

    @ColumnInfo(name = "content_catch_copy")
    val contentCatchCopy: String = "",

    @ColumnInfo(name = "content_info_detail")
    val contentInfoDetail: String = "",

    @ColumnInfo(name = "content_length")
    val contentLength: String = "",

    @ColumnInfo(name = "content_caption")
    val contentCaption: String = "",

    @ColumnInfo(name = "content_has_dubbed")
    val contentHasDubbed: Boolean = false,

    @ColumnInfo(name = "point_ave")
    val pointAve: String = "0.0",

    @ColumnInfo(name = "information")
    val information: String = "",

    @ColumnInfo(name = "alert")
    val alert: String = "",

    @ColumnInfo(name = "supported_device")
    val supportedDevice: Int = 0,

    @ColumnInfo(name = "has_subtitle_or_dubbed_content")
    val hasSubtitleOrDubbedContent: Boolean = false,

    @ColumnInfo(name = "encrypt_member_id")
    val encryptMemberID: String = "",

    @ColumnInfo(name = "downloadable_asset_order_index")
    val downloadableAssetOrderIndex: Int = 0,

    @ColumnInfo(name = "downloadable_asset_dl_name")
    val downloadableAssetDlName: String = "",

    @ColumnInfo(name = "downloadable_asset_bitrate")
    val downloadableAssetBitrate: Long = 0,

    @ColumnInfo(name = "next_content_title")
    val nextContentTitle: String = "",

    @ColumnInfo(name = "next_content_detail_url")
    val nextContentDetailUrl: String = "",

    @ColumnInfo(name = "next_content_image_url")
    val nextContentImageUrl: String = "",

    @ColumnInfo(name = "resume_resume_enabled")
    val resumeResumeEnabled: String = "true",

    @ColumnInfo(name = "resume_polling_time")
    val resumePollingTime: String = "300",

    @ColumnInfo(name = "single_session_enabled")
    val singleSessionEnabled: Boolean = true,

    @ColumnInfo(name = "single_session_token")
    val singleSessionToken: String = "",

    @ColumnInfo(name = "attribute_name")
    val attributeName: String = "",

    @ColumnInfo(name = "content_path_model_attribute")
    val contentPathModelAttribute: String = "",

    @ColumnInfo(name = "is_multiple_path")
    val isMultiplePath: Boolean = false,

    @ColumnInfo(name = "drm_header")
    val drmHeader: ByteArray = byteArrayOf(),

    @ColumnInfo(name = "start_pos")
    val startPos: Int = 0,

    @ColumnInfo(name = "end_pos")
    val endPos: Int = 0,

    @ColumnInfo(name = "downloadable_order_index")
    val downloadableOrderIndex: Int = 0,

    @ColumnInfo(name = "downloadable_asset_size")
    val downloadableAssetSize: Long = 0,

    @ColumnInfo(name = "downloadable_path")
    val downloadablePath: String? = null,

    @ColumnInfo(name = "o_index")
    val oIndex: Int = 0,

    @ColumnInfo(name = "current_duration")
    val currentDuration: Long = 0,

    @ColumnInfo(name = "total_duration")
    val totalDuration: Long = 0,

    @ColumnInfo(name = "main_image_byte_array")
    val mainImageByteArray: ByteArray = ByteArray(0),

    @ColumnInfo(name = "license_uri")
    val licenseUri: String? = null,

    @ColumnInfo(name = "filter_name")
    val filterName: String? = null,

    @ColumnInfo(name = "bitrate")
    val bitrate: String,

    @ColumnInfo(name = "in_download_status")
    val inDownloadStatus: Int = DownloadStatus.NONE.ordinal,

    @ColumnInfo(name = "thumbnail_url")
    val thumbnailUrl: String = "",

    @ColumnInfo(name = "content_size")
    val contentSize: Long = 0,

    @ColumnInfo(name = "duration")
    val duration: Int = 0,

    @ColumnInfo(name = "download_percentage")
    val downloadPercentage: Float = 0.0f,

    @ColumnInfo(name = "resume_position")
    val resumePosition: String = "0",

    @ColumnInfo(name = "post_download_success")
    val postDownloadSuccess: Boolean = false,

    @ColumnInfo(name = "content_status")
    val contentStatus: Int = 0,

    @ColumnInfo(name = "download_date")
    val downloadDate: Long = 0,

    @ColumnInfo(name = "index_id")
    val indexId: Int = 0,
) {
    // Holds the epoch milliseconds of the most recent change to START, and stays 0 until that
    // happens. It is declared in the body, so copy() does not carry it over and equals ignores it.
    var latestDownloadStartTime = 0L

    // Setting START records the time the download was started
    @ColumnInfo(name = "download_status")
    var downloadStatus: Int = inDownloadStatus
        set(status) {

            // The property initializer writes the backing field directly and skips this setter. So
            // an entity built with inDownloadStatus = START keeps latestDownloadStartTime at 0
            // until downloadStatus is set again. Statuses are compared and stored as enum
            // ordinals. Reordering the DownloadStatus constants would change what existing stored
            // values mean.
            if (status == DownloadStatus.START.ordinal) {
                // Each assignment of START stamps the time again, even if the status is already
                // START, so a restarted download gets a fresh time. The value comes from the wall
                // clock, so a change to the device time moves it.
                latestDownloadStartTime = System.currentTimeMillis()
            }

            // The status is stored only after the timestamp is taken. All statuses other than
            // START pass straight through and leave the timestamp as it was.
            field = status
        }
}
