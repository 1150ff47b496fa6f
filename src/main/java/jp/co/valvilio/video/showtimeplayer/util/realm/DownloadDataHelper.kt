/*
 * Reads downloaded-content rows from Realm and defines a plain in-memory holder for the same kind
 * of download record. The query side works on a Realm that the caller supplies and returns
 * DownloadContentInfoModel rows with the highest indexId first. Field names reach Realm as string
 * constants, so they must match the model's field names exactly. The holder class keeps many
 * private fields and defines value equality, a matching hash and a readable string over all of
 * them. Its download state is kept as an ordinal of RealmDownloadStatus, not as the enum value
 * itself.
 */
package jp.co.valvilio.video.showtimeplayer.util.realm

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import jp.co.valvilio.video.showtimeplayer.util.realm.model.DownloadContentInfoModel

/**
 * Holds no Realm instance or other state, only constants and functions. The caller opens the
 * Realm, picks the thread it is used on and closes it afterwards.
 */
object DownloadDataHelper {
    /**
     * Each constant is a model field name passed to Realm as text. If the matching field in
     * DownloadContentInfoModel is renamed and this string is not, Realm rejects the query at
     * runtime, and the compiler gives no warning.
     */
    private const val PRIMARY_KEY_NAME = "contentId"
    private const val INDEX_ID_NAME = "indexId"
    private const val DOWNLOAD_CONTENT_STATUS = "downloadStatus"
    private const val RATING_TYPE = "ratingType"
    private const val DOWNLOAD_ID = "downloadId"

    /**
     * Queries every DownloadContentInfoModel row, then sorts the result by indexId in descending
     * order. For example, rows with indexId 1, 3 and 2 come back as 3, 2, 1. An empty table gives
     * empty results, not null. As with any RealmResults, the result stays tied to the given Realm
     * and its thread. It cannot be read once that Realm is closed.
     */
    fun findAllSortedByIndexId(realm: Realm): RealmResults<DownloadContentInfoModel> {
        return realm.where(DownloadContentInfoModel::class.java).findAll()
            .sort(INDEX_ID_NAME, Sort.DESCENDING)
    }

    /**
     * A plain Kotlin class, not a Realm model, and final by default. Two instances are equal only
     * when every field matches. A new field must be added to equals, hashCode and toString
     * together, or equal objects may hash differently.
     */
    class DownloadContentInfoData {
        private var contentId = 0
        private var downloadableAssetId: Long = 0
        private var manifestURL: String = ""
        private var downloadId: String? = null
        private var contentType: String = ""
        private var resolution = 0
        /**
         * The string is parsed when the object is built, so ratingType always starts at 0.
         */
        private var ratingType = "0".toInt()
        private var contentGenreId = ""
        private var contentTitle = ""
        private var contentHasPrev = false
        private var contentHasNext = false
        private var contentCopyright = ""
        private var contentAttribute = ""
        private var contentImageUrlJacketHL = ""
        private var contentImageUrlMain = ""
        private var itemId = ""
        private var contentCommentShort = ""
        private var contentCommentLong = ""
        private var contentCatchCopy = ""
        private var contentInfoDetail = ""
        /**
         * Kept as text, so equality compares the characters: "0.0" and "0" are different values.
         */
        private var point_ave = "0.0"
        private var information = ""
        private var alert = ""
        private var supportedDevice = 0
        private var bitrateDownloadFlag = false
        private var encryptMemberID = ""
        private var downloadableAssetOrderIndex = 0
        private var downloadableAssetDlName = ""
        private var downloadableAssetBitrate: Long = 0
        private var nextContentTitle = ""
        private var nextContentDetailUrl = ""
        private var nextContentImageUrl = ""
        /**
         * Both settings are kept as strings, not as a Boolean and a number. Equality therefore
         * compares the text exactly, so "300" and "0300" do not match.
         */
        private var resumeResumeEnabled = "true"
        private var resumePollingTime = "300"
        private var singleSessionEnabled = true
        private var singleSessionToken = ""

        private var attributeName = ""
        private var isMultiplePath = false
        private var start_pos = 0
        private var end_pos = 0
        private var downloadableOrderIndex = 0
        private var downloadableAssetSize: Long = 0
        private var downloadablePath: String? = null
        private var oIndex = 0
        private var currentDuration: Long = 0
        private var totalDuration: Long = 0
        private var licenseUri: String? = null
        private var filterName: String? = null
        private var bitrate: String = ""

        /**
         * Stores the enum's position, and NONE is 0. Reordering the RealmDownloadStatus constants
         * changes which state any stored number means.
         */
        private var downloadStatus = RealmDownloadStatus.NONE.ordinal
        private var thumbnailUrl: String = ""
        private var contentSize: Long = 0
        private var duration = 0

        /**
         * A Float. equals compares it with compareTo and hashCode uses Float.hashCode, so both
         * treat it the same way.
         */
        private var downloadPercentage = 0.0f
        private var resumePosition = "0"
        private var postDownloadSuccess = false
        private var contentStatus = 0
        private var downloadDate: Long = 0
        private var indexId = 0

        /**
         * Checks fields in the order they are declared and returns false at the first one that
         * differs. Only when all of them match does it reach the final true.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Because the class is final, this passes only for another DownloadContentInfoData. A
            // null argument also fails here.
            if (other !is DownloadContentInfoData) return false
            if (contentId != other.contentId) return false
            if (downloadableAssetId != other.downloadableAssetId) return false
            if (manifestURL != other.manifestURL) return false
            // On nullable fields, != is Kotlin's null-safe equals. Two nulls are equal, and null
            // never equals a non-null string.
            if (downloadId != other.downloadId) return false
            if (contentType != other.contentType) return false
            if (resolution != other.resolution) return false
            if (ratingType != other.ratingType) return false
            if (contentGenreId != other.contentGenreId) return false
            if (contentTitle != other.contentTitle) return false
            if (contentHasPrev != other.contentHasPrev) return false
            if (contentHasNext != other.contentHasNext) return false
            if (contentCopyright != other.contentCopyright) return false
            if (contentAttribute != other.contentAttribute) return false
            if (contentImageUrlJacketHL != other.contentImageUrlJacketHL) return false
            if (contentImageUrlMain != other.contentImageUrlMain) return false
            if (itemId != other.itemId) return false
            if (contentCommentShort != other.contentCommentShort) return false
            if (contentCommentLong != other.contentCommentLong) return false
            if (contentCatchCopy != other.contentCatchCopy) return false
            if (contentInfoDetail != other.contentInfoDetail) return false
            if (point_ave != other.point_ave) return false
            if (information != other.information) return false
            if (alert != other.alert) return false
            if (supportedDevice != other.supportedDevice) return false
            if (bitrateDownloadFlag != other.bitrateDownloadFlag) return false
            if (encryptMemberID != other.encryptMemberID) return false
            if (downloadableAssetOrderIndex != other.downloadableAssetOrderIndex) return false
            if (downloadableAssetDlName != other.downloadableAssetDlName) return false
            if (downloadableAssetBitrate != other.downloadableAssetBitrate) return false
            if (nextContentTitle != other.nextContentTitle) return false
            if (nextContentDetailUrl != other.nextContentDetailUrl) return false
            if (nextContentImageUrl != other.nextContentImageUrl) return false
            if (resumeResumeEnabled != other.resumeResumeEnabled) return false
            if (resumePollingTime != other.resumePollingTime) return false
            if (singleSessionEnabled != other.singleSessionEnabled) return false
            if (singleSessionToken != other.singleSessionToken) return false
            if (attributeName != other.attributeName) return false
            if (isMultiplePath != other.isMultiplePath) return false
            if (start_pos != other.start_pos) return false
            if (end_pos != other.end_pos) return false
            if (downloadableOrderIndex != other.downloadableOrderIndex) return false
            if (downloadableAssetSize != other.downloadableAssetSize) return false
            if (downloadablePath != other.downloadablePath) return false
            if (oIndex != other.oIndex) return false
            if (currentDuration != other.currentDuration) return false
            if (totalDuration != other.totalDuration) return false
            if (licenseUri != other.licenseUri) return false
            if (filterName != other.filterName) return false
            if (bitrate != other.bitrate) return false
            if (downloadStatus != other.downloadStatus) return false
            if (thumbnailUrl != other.thumbnailUrl) return false
            if (contentSize != other.contentSize) return false
            if (duration != other.duration) return false
            // Compared like boxed Floats, so NaN equals NaN and 0.0f differs from -0.0f
            if (downloadPercentage.compareTo(other.downloadPercentage) != 0) return false
            if (resumePosition != other.resumePosition) return false
            if (postDownloadSuccess != other.postDownloadSuccess) return false
            if (contentStatus != other.contentStatus) return false
            if (downloadDate != other.downloadDate) return false
            if (indexId != other.indexId) return false

            // Reached only when every field, including the Float percentage, has matched.
            return true
        }

        /**
         * Uses the usual 31-multiplier fold over the same fields, in the same order as equals, so
         * equal objects get equal hashes. Worked start: with contentId 5, the result begins at 5.
         * downloadableAssetId 0 adds Long hash 0, giving 31*5+0 = 155. An empty manifestURL adds
         * 0, giving 31*155 = 4805, and the fold continues from there.
         */
        override fun hashCode(): Int {
            var result = contentId
            result = 31 * result + downloadableAssetId.hashCode()
            result = 31 * result + manifestURL.hashCode()
            // A null field adds 0, the same rule used by licenseUri, filterName and
            // downloadablePath below.
            result = 31 * result + (downloadId?.hashCode() ?: 0)
            result = 31 * result + contentType.hashCode()
            result = 31 * result + resolution
            result = 31 * result + ratingType
            result = 31 * result + contentGenreId.hashCode()
            result = 31 * result + contentTitle.hashCode()
            // Booleans add 1 for true and 0 for false, so only the field's position in the fold
            // tells one flag from another.
            result = 31 * result + (if (contentHasPrev) 1 else 0)
            result = 31 * result + (if (contentHasNext) 1 else 0)
            result = 31 * result + contentCopyright.hashCode()
            result = 31 * result + contentAttribute.hashCode()
            result = 31 * result + contentImageUrlJacketHL.hashCode()
            result = 31 * result + contentImageUrlMain.hashCode()
            result = 31 * result + itemId.hashCode()
            result = 31 * result + contentCommentShort.hashCode()
            result = 31 * result + contentCommentLong.hashCode()
            result = 31 * result + contentCatchCopy.hashCode()
            result = 31 * result + contentInfoDetail.hashCode()
            result = 31 * result + point_ave.hashCode()
            result = 31 * result + information.hashCode()
            result = 31 * result + alert.hashCode()
            result = 31 * result + supportedDevice
            result = 31 * result + (if (bitrateDownloadFlag) 1 else 0)
            result = 31 * result + encryptMemberID.hashCode()
            result = 31 * result + downloadableAssetOrderIndex
            result = 31 * result + downloadableAssetDlName.hashCode()
            result = 31 * result + downloadableAssetBitrate.hashCode()
            result = 31 * result + nextContentTitle.hashCode()
            result = 31 * result + nextContentDetailUrl.hashCode()
            result = 31 * result + nextContentImageUrl.hashCode()
            result = 31 * result + resumeResumeEnabled.hashCode()
            result = 31 * result + resumePollingTime.hashCode()
            result = 31 * result + (if (singleSessionEnabled) 1 else 0)
            result = 31 * result + singleSessionToken.hashCode()
            result = 31 * result + attributeName.hashCode()
            result = 31 * result + (if (isMultiplePath) 1 else 0)
            result = 31 * result + start_pos
            result = 31 * result + end_pos
            result = 31 * result + downloadableOrderIndex
            result = 31 * result + downloadableAssetSize.hashCode()
            result = 31 * result + (downloadablePath?.hashCode() ?: 0)
            result = 31 * result + oIndex
            result = 31 * result + currentDuration.hashCode()
            result = 31 * result + totalDuration.hashCode()
            result = 31 * result + (licenseUri?.hashCode() ?: 0)
            result = 31 * result + (filterName?.hashCode() ?: 0)
            result = 31 * result + bitrate.hashCode()
            result = 31 * result + downloadStatus
            result = 31 * result + thumbnailUrl.hashCode()
            result = 31 * result + contentSize.hashCode()
            result = 31 * result + duration
            // Float.hashCode follows the boxed-Float equality used in equals. A NaN hashes the
            // same as any other NaN, while 0.0f and -0.0f hash differently, matching how compareTo
            // treats them.
            result = 31 * result + downloadPercentage.hashCode()
            result = 31 * result + resumePosition.hashCode()
            result = 31 * result + (if (postDownloadSuccess) 1 else 0)
            result = 31 * result + contentStatus
            result = 31 * result + downloadDate.hashCode()
            result = 31 * result + indexId
            // Int overflow wraps around silently during the fold, so a large or negative result is
            // normal.
            return result
        }

        override fun toString(): String {
            // Lists every field, in the order they are declared, as name=value pairs. Null fields
            // print as the word null, and empty strings leave nothing after the equals sign.
            return "DownloadContentInfoData(" +
                    "contentId=$contentId, " +
                    "downloadableAssetId=$downloadableAssetId, " +
                    "manifestURL=$manifestURL, " +
                    "downloadId=$downloadId, " +
                    "contentType=$contentType, " +
                    "resolution=$resolution, " +
                    "ratingType=$ratingType, " +
                    "contentGenreId=$contentGenreId, " +
                    "contentTitle=$contentTitle, " +
                    "contentHasPrev=$contentHasPrev, " +
                    "contentHasNext=$contentHasNext, " +
                    "contentCopyright=$contentCopyright, " +
                    "contentAttribute=$contentAttribute, " +
                    "contentImageUrlJacketHL=$contentImageUrlJacketHL, " +
                    "contentImageUrlMain=$contentImageUrlMain, " +
                    "itemId=$itemId, " +
                    "contentCommentShort=$contentCommentShort, " +
                    "contentCommentLong=$contentCommentLong, " +
                    "contentCatchCopy=$contentCatchCopy, " +
                    "contentInfoDetail=$contentInfoDetail, " +
                    "point_ave=$point_ave, " +
                    "information=$information, " +
                    "alert=$alert, " +
                    "supportedDevice=$supportedDevice, " +
                    "bitrateDownloadFlag=$bitrateDownloadFlag, " +
                    "encryptMemberID=$encryptMemberID, " +
                    "downloadableAssetOrderIndex=$downloadableAssetOrderIndex, " +
                    "downloadableAssetDlName=$downloadableAssetDlName, " +
                    "downloadableAssetBitrate=$downloadableAssetBitrate, " +
                    "nextContentTitle=$nextContentTitle, " +
                    "nextContentDetailUrl=$nextContentDetailUrl, " +
                    "nextContentImageUrl=$nextContentImageUrl, " +
                    "resumeResumeEnabled=$resumeResumeEnabled, " +
                    "resumePollingTime=$resumePollingTime, " +
                    "singleSessionEnabled=$singleSessionEnabled, " +
                    "singleSessionToken=$singleSessionToken, " +
                    "attributeName=$attributeName, " +
                    "isMultiplePath=$isMultiplePath, " +
                    "start_pos=$start_pos, " +
                    "end_pos=$end_pos, " +
                    "downloadableOrderIndex=$downloadableOrderIndex, " +
                    "downloadableAssetSize=$downloadableAssetSize, " +
                    "downloadablePath=$downloadablePath, " +
                    "oIndex=$oIndex, " +
                    "currentDuration=$currentDuration, " +
                    "totalDuration=$totalDuration, " +
                    "licenseUri=$licenseUri, " +
                    "filterName=$filterName, " +
                    "bitrate=$bitrate, " +
                    "downloadStatus=$downloadStatus, " +
                    "thumbnailUrl=$thumbnailUrl, " +
                    "contentSize=$contentSize, " +
                    "duration=$duration, " +
                    "downloadPercentage=$downloadPercentage, " +
                    "resumePosition=$resumePosition, " +
                    "postDownloadSuccess=$postDownloadSuccess, " +
                    "contentStatus=$contentStatus, " +
                    "downloadDate=$downloadDate, " +
                    "indexId=$indexId" +
                    ")"
        }
    }
}
