/*
 * Persists one downloaded content item as a Realm row: catalog metadata, the chosen downloadable
 * asset, progress and status, DRM data, resume settings and the owning profile's encrypted ID. It
 * holds only mutable fields with defaults and no logic, so code elsewhere decides every value. The
 * class is open and extends RealmObject because Realm subclasses it for managed objects.
 */
package jp.co.valvilio.video.showtimeplayer.util.realm.model

import io.realm.RealmObject
import jp.co.valvilio.video.showtimeplayer.util.realm.RealmDownloadStatus

open class DownloadContentInfoModel : RealmObject() {
    var contentId: Int = 0
    var contentTitle: String = ""
    var contentHasPrev: Boolean = false
    var contentHasNext: Boolean = false
    var contentStatus: Int = 0
    var contentPathModelAttribute: String = ""
    var contentCopyright: String = ""
    var contentAttribute: String = ""
    var contentType: String = ""
    var contentGenreId: String = ""
    var contentCatchCopy: String = ""
    var contentCommentShort: String = ""
    var contentCommentLong: String = ""
    var start_pos: Int = 0
    var end_pos: Int = 0
    var alert: String = ""
    var contentInfoDetail: String = ""
    var contentSize: Long = 0
    var currentDuration: Long = 0
    var totalDuration: Long = 0
    var nextContentTitle: String = ""
    var nextContentImageUrl: String = ""
    var nextContentDetailUrl: String = ""
    var indexId: Int = 0

    var oIndex: Int = 0
    var information: String = ""
    /**
     * Integer.parseInt("0") evaluates to 0, so the default matches the other Int fields.
     */
    var ratingType: Int = Integer.parseInt("0")
    var duration: Int = 0
    var thumbnailUrl: String = ""
    var bitrate: String = ""
    var attributeName: String = ""
    var contentImageUrlMain: String = ""
    var contentImageUrlJacketHL: String = ""
    var itemId: String = ""
    var downloadDate: Long = 0
    var manifestURL: String = ""

    //DRM == Digital Rights Management
    var downloadId: String? = null
    /**
     * Defaults to an empty array rather than null, so readers get a zero-length header until one
     * is stored.
     */
    var drmHeader: ByteArray = ByteArray(0)
    var downloadPercentage: Float = 0f
    var downloadableAssetSize: Long = 0
    var downloadableAssetId: Long = 0
    var downloadableAssetDlName: String = ""
    var downloadableAssetOrderIndex: Int = 0
    var downloadableOrderIndex: Int = 0
    var downloadableAssetBitrate: Long = 0
    /**
     * Nullable, so it stays null until a path is stored, unlike the empty-string defaults around
     * it.
     */
    var downloadablePath: String? = null

    /**
     * Stores the ordinal of a RealmDownloadStatus constant, so reordering or inserting constants
     * in that enum changes what already saved rows mean.
     */
    var downloadStatus: Int = RealmDownloadStatus.NONE.ordinal
    var resolution: Int = 0
    // Bitrate Selection
    var bitrateDownloadFlag: Boolean = false

    /**
     * Resume settings are kept as strings that callers must parse, and the defaults are the text
     * "true" and "300".
     */
    var resumeResumeEnabled: String = "true"
    var resumePollingTime: String = "300"

    // Pos == position
    var resumePosition: String = "0"

    var point_ave: String = "0.0"

    var latestDownloadStartTime: Long = 0L

    var postDownloadSuccess: Boolean = false

    // Corresponding Profile's encrypted ID
    var encryptMemberID: String = ""

    // support for multiple download paths
    var isMultiplePath: Boolean = false

    // License Uri
    var licenseUri: String? = null

    // filter name used for content download
    var filterName: String? = null

    // Main Image Byte Array
    var mainImageByteArray: ByteArray = ByteArray(0)

    // Supported device(s) used for content playback.
    var supportedDevice: Int = 0

    //single session enabled flag
    var singleSessionEnabled: Boolean = true

    //single session token
    var singleSessionToken: String = ""
}
