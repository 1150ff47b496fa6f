/*
 * Holds the state of one downloadable content item as a mutable Kotlin data class, carrying
 * catalog metadata, asset and DRM data, and download progress. Instances are built from a
 * DownloadEntity and turned back into one through the companion's positional mappers, so only
 * constructor properties make the round trip. Properties declared in the class body, such as
 * downloadStatus, latestDownloadStartTime, downloadButtonStatus and the cached bitmap, are outside
 * that mapping and outside the generated equals, hashCode, copy and toString. The status
 * predicates all read downloadStatus as an ordinal and convert it with DownloadStatus.fromOrdinal
 * before comparing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadButtonStatus
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadLicenseHelper

/**
 * Constructor properties take part in the generated equals and copy; manifestURL, bitrate and
 * userId have no default and must always be given. The ratingType default parses "0", giving 0,
 * and inDownloadStatus defaults to the NONE ordinal.
 */
data class DownloadModel(
    var contentId: Int = 0,
    var downloadableAssetId: Long = 0,
    var manifestURL: String,
    var downloadId: String? = null,
    var contentType: String = "",
    var resolution: Int = 0,
    var ratingType: Int = "0".toInt(),
    var contentGenreId: String = "",
    var contentTitle: String = "",
    var contentHasPrev: Boolean = false,
    var contentHasNext: Boolean = false,
    var contentCopyright: String = "",
    var contentAttribute: String = "",
    var contentImageUrlJacketHL: String = "",
    var contentImageUrlMain: String = "",
    var itemId: String = "",
    var contentCommentShort: String = "",
    var contentCommentLong: String = "",
    var contentCatchCopy: String = "",
    var contentInfoDetail: String = "",
    var contentLength: String = "",
    var contentCaption: String = "",
    var contentHasDubbed: Boolean = false,
    var pointAve: String = "0.0",
    var information: String = "",
    var alert: String = "",
    var supportedDevice: Int = 0,
    var hasSubtitleOrDubbedContent: Boolean = false,
    var encryptMemberID: String = "",
    var downloadableAssetOrderIndex: Int = 0,
    var downloadableAssetDlName: String = "",
    var downloadableAssetBitrate: Long = 0,
    var nextContentTitle: String = "",
    var nextContentDetailUrl: String = "",
    var nextContentImageUrl: String = "",
    var resumeResumeEnabled: String = "true",
    var resumePollingTime: String = "300",
    var singleSessionEnabled: Boolean = true,
    var singleSessionToken: String = "",
    var attributeName: String = "",
    var contentPathModelAttribute: String = "",
    var isMultiplePath: Boolean = false,
    var drmHeader: ByteArray = ByteArray(0),
    var startPos: Int = 0,
    var endPos: Int = 0,
    var downloadableOrderIndex: Int = 0,
    var downloadableAssetSize: Long = 0L,
    var downloadablePath: String? = null,
    var oIndex: Int = 0,
    var currentDuration: Long = 0,
    var totalDuration: Long = 0,
    var mainImageByteArray: ByteArray = ByteArray(0),
    var licenseUri: String? = null,
    var filterName: String? = null,
    var bitrate: String,
    var inDownloadStatus: Int = DownloadStatus.NONE.ordinal,
    var thumbnailUrl: String = "",
    var contentSize: Long = 0L,
    var duration: Int = 0,
    var downloadPercentage: Float = 0.0f,
    var resumePosition: String = "0",
    var postDownloadSuccess: Boolean = false,
    var contentStatus: Int = 0,
    var downloadDate: Long = 0L,
    var indexId: Int = 0,
    var userId: String
) {
    // Stays 0 until downloadStatus is assigned START through its setter; constructing with
    // inDownloadStatus equal to START does not set it, because a property initializer writes the
    // backing field directly without calling the setter.
    var latestDownloadStartTime: Long = 0
    // Cache behind mainImageBitmap; null means not yet decoded, or decoding gave nothing.
    private var mainImageBitmapValue: Bitmap? = null

    /**
     * Decodes [mainImageByteArray] once and caches the resulting bitmap.
     */
    val mainImageBitmap: Bitmap?
        get() = try {
            // The cache is never reset, so reassigning mainImageByteArray after the first
            // successful decode keeps returning the old bitmap.
            if (mainImageBitmapValue == null) {
                mainImageBitmapValue = mainImageByteArray.run {
                    // An empty array skips decoding and leaves the cache null, so each later read
                    // checks again.
                    if (isNotEmpty())
                        // decodeByteArray returns null for data it cannot decode; that null is
                        // stored, so decoding is attempted again on the next read.
                        BitmapFactory.decodeByteArray(
                            this,
                            0,
                            size
                        )
                    else {
                        null
                    }
                }
            }
            mainImageBitmapValue
        } catch (e: Exception) {
            // An exception during decoding yields null without filling the cache, so the next read
            // tries again.
            null
        }


    /**
    * Records the time at which the status was last set to START.
    */
    var downloadStatus: Int = inDownloadStatus
        set(value) {
            // The timestamp is taken on every START assignment, including repeated ones, so it
            // reflects the latest restart; any other value leaves it unchanged.
            if (value == DownloadStatus.START.ordinal) {
                latestDownloadStartTime = System.currentTimeMillis()
            }
            field = value
        }


    // Kept in memory only; neither fromEntity nor toEntity carries it.
    var downloadButtonStatus = DownloadButtonStatus.NONE

    val caption: String
        get() {
            // attributeName is compared with the localized dubbed and subtitles strings, resolved
            // at each call; any other value, including an empty one, gives an empty caption.
            return if (attributeName == StringUtils.getFormattedString(R.string.content_dubbed)
                || attributeName == StringUtils.getFormattedString(R.string.content_subtitles)
            ) {
                attributeName
            } else ""
        }

    // toInt truncates toward zero, so 99.9f gives 99 and the value reads 100 only once the float
    // reaches 100.0f.
    val downloadPercentageInt: Int
        get() = downloadPercentage.toInt()

    // Compares only the three status-related fields, so callers can detect a state or progress
    // change without full data-class equality. For example, two models with the same statuses and
    // 42.5f progress match even if their titles differ.
    fun equalByStatus(t: DownloadModel): Boolean {
        return this.downloadStatus == t.downloadStatus
                && this.inDownloadStatus == t.inDownloadStatus
                && this.downloadPercentage == t.downloadPercentage
    }

    fun isCompleteDownload(): Boolean {
        // Completion is decided by DownloadStatus.isComplete for the current ordinal, not by
        // downloadPercentage.
        return DownloadStatus.fromOrdinal(downloadStatus).isComplete()
    }

    fun isDLContentEnabled(): Boolean {
        // The && short-circuits, so the license check on drmHeader runs only for completed
        // downloads.
        return isCompleteDownload() && RTVDownloadLicenseHelper.isDownloadLicenseValid(drmHeader)
    }

    fun isDownloading(): Boolean =
        DownloadStatus.fromOrdinal(downloadStatus).run {
            // START counts as downloading alongside IN_PROGRESS, so a just-started item is
            // reported before any progress arrives.
            this == DownloadStatus.START || this == DownloadStatus.IN_PROGRESS
        }

    fun hasDownloadError(): Boolean =
        DownloadStatus.fromOrdinal(downloadStatus).run {
            // A failed delete is grouped with a failed download.
            this == DownloadStatus.ERROR || this == DownloadStatus.DELETE_ERROR
        }

    fun hasPausedDownload(): Boolean =
        DownloadStatus.fromOrdinal(downloadStatus).run {
            // Matches PAUSE only; a user stop is reported separately by hasUserStoppedDownload.
            this == DownloadStatus.PAUSE
        }

    fun hasUserStoppedDownload(): Boolean =
        DownloadStatus.fromOrdinal(downloadStatus).run {
            this == DownloadStatus.USER_STOP
        }
    fun isQueuing(): Boolean =
        DownloadStatus.fromOrdinal(downloadStatus).run {
            // A queued item is neither downloading nor paused by these predicates.
            this == DownloadStatus.QUEUING
        }

    companion object {
        /**
         * Passes every entity field positionally in constructor order. Because many neighbouring
         * parameters share the String or Int type, a reordering would still compile but put values
         * in the wrong fields. The ByteArray fields go straight into the model's properties, so
         * the model holds the entity's array references.
         */
        fun fromEntity(download: DownloadEntity): DownloadModel {
            return DownloadModel(
                download.contentId,
                download.downloadableAssetId,
                download.manifestURL,
                download.downloadId,
                download.contentType,
                download.resolution,
                download.ratingType,
                download.contentGenreId,
                download.contentTitle,
                download.contentHasPrev,
                download.contentHasNext,
                download.contentCopyright,
                download.contentAttribute,
                download.contentImageUrlJacketHL,
                download.contentImageUrlMain,
                download.itemId,
                download.contentCommentShort,
                download.contentCommentLong,
                download.contentCatchCopy,
                download.contentInfoDetail,
                download.contentLength,
                download.contentCaption,
                download.contentHasDubbed,
                download.pointAve,
                download.information,
                download.alert,
                download.supportedDevice,
                download.hasSubtitleOrDubbedContent,
                download.encryptMemberID,
                download.downloadableAssetOrderIndex,
                download.downloadableAssetDlName,
                download.downloadableAssetBitrate,
                download.nextContentTitle,
                download.nextContentDetailUrl,
                download.nextContentImageUrl,
                download.resumeResumeEnabled,
                download.resumePollingTime,
                download.singleSessionEnabled,
                download.singleSessionToken,
                download.attributeName,
                download.contentPathModelAttribute,
                download.isMultiplePath,
                download.drmHeader,
                download.startPos,
                download.endPos,
                download.downloadableOrderIndex,
                download.downloadableAssetSize,
                download.downloadablePath,
                download.oIndex,
                download.currentDuration,
                download.totalDuration,
                download.mainImageByteArray,
                download.licenseUri,
                download.filterName,
                download.bitrate,
                download.inDownloadStatus,
                download.thumbnailUrl,
                download.contentSize,
                download.duration,
                download.downloadPercentage,
                download.resumePosition,
                download.postDownloadSuccess,
                download.contentStatus,
                download.downloadDate,
                download.indexId,
                download.userId
            )
        }

        /**
         * Uses the entity's constructor order, which places userId second, right after contentId,
         * unlike the model. Status is written from inDownloadStatus, so a value assigned only
         * through downloadStatus is not carried into the entity. latestDownloadStartTime,
         * downloadButtonStatus and the bitmap cache are also left out.
         */
        fun toEntity(download: DownloadModel): DownloadEntity {
            return DownloadEntity(
                download.contentId,
                download.userId,
                download.downloadableAssetId,
                download.manifestURL,
                download.downloadId,
                download.contentType,
                download.resolution,
                download.ratingType,
                download.contentGenreId,
                download.contentTitle,
                download.contentHasPrev,
                download.contentHasNext,
                download.contentCopyright,
                download.contentAttribute,
                download.contentImageUrlJacketHL,
                download.contentImageUrlMain,
                download.itemId,
                download.contentCommentShort,
                download.contentCommentLong,
                download.contentCatchCopy,
                download.contentInfoDetail,
                download.contentLength,
                download.contentCaption,
                download.contentHasDubbed,
                download.pointAve,
                download.information,
                download.alert,
                download.supportedDevice,
                download.hasSubtitleOrDubbedContent,
                download.encryptMemberID,
                download.downloadableAssetOrderIndex,
                download.downloadableAssetDlName,
                download.downloadableAssetBitrate,
                download.nextContentTitle,
                download.nextContentDetailUrl,
                download.nextContentImageUrl,
                download.resumeResumeEnabled,
                download.resumePollingTime,
                download.singleSessionEnabled,
                download.singleSessionToken,
                download.attributeName,
                download.contentPathModelAttribute,
                download.isMultiplePath,
                download.drmHeader,
                download.startPos,
                download.endPos,
                download.downloadableOrderIndex,
                download.downloadableAssetSize,
                download.downloadablePath,
                download.oIndex,
                download.currentDuration,
                download.totalDuration,
                download.mainImageByteArray,
                download.licenseUri,
                download.filterName,
                download.bitrate,
                download.inDownloadStatus,
                download.thumbnailUrl,
                download.contentSize,
                download.duration,
                download.downloadPercentage,
                download.resumePosition,
                download.postDownloadSuccess,
                download.contentStatus,
                download.downloadDate,
                download.indexId
            )
        }
    }
}
