/*
 * Represents one child content item in player lists as a data class whose fields all have
 * defaults, plus mutable price and row-state fields declared in the body. Both download flags are
 * computed once at construction from the type, permission code, allow list and PR icons, so a
 * copy() recomputes them from its own constructor values. The companion factories build
 * placeholder rows by setting contentType after construction.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DlPermissionType
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DlPermissionType.Companion.toDlPermissionType
import jp.co.valvilio.video.showtimeplayer.ui.player.model.DownloadAllowModel
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne

data class ContentChildContentModel(
    val id: String = "",
    val type: String = "",
    val name: String = "",
    val nameTitle: String = "",
    val nameTitleShort: String = "",
    val createdYear: String = "",
    val commentShort: String = "",
    val copyright: String = "",
    val supportedDevice: String = "",
    val isNew: Boolean = false,
    val hasPeep: Boolean = false,
    val isPremium: String = "",
    val length: String = "",
    val prIconList: List<PRIcon> = emptyList(),
    val progress: Int = 0,
    val resume: ChildResumeModel = ChildResumeModel(),
    val itemVideoInfo: ContentChildItemVideoInfoModel = ContentChildItemVideoInfoModel(),
    val parentId: String = "",
    val isMemberFree: Boolean = false,
    val isFree: Boolean = false,
    val isPurchased: Boolean = false,
    val isBookmark: String = "",
    val itemCount: Int = 0,
    val itemMarkText: String = "",
    val isPlayable: Boolean = false,
    val dlPermissionType: String = "",
    val ratingType: Int = 0,
    val imageUrlMain: String = "",
    val imageUrlJacket: String = "",
    val dlAllowList: DownloadAllowModel = DownloadAllowModel(),
    val isUnextContent: Boolean = false,
    val unextEpisodeCode: String = "",
    val unextNo: Int = 0,
    val unextIntroduction: String = "",
    val unextShowStartedAt: String = "",
    val unextShowEndedAt: String = "",
    val unextSaleStartDate: String = "",
    val unextSaleEndDate: String = "",
    val unextSakuhinCode: String = "",
    val unextSakuhinName: String = "",
    val unextFileCode: String = "",
    val newLiveFlag: Boolean = false,
    val catchCopy: String = "",
    val information: String = "",
    val commentLong: String = "",
    val sellStartedAt: String = "",
    val sellEndedAt: String = "",
    val liveStartedAt: String = "",
    val liveEndedAt: String = "",
    val relatedUrl: String = "",
    val relatedText: String = "",
    val liveStatus: String = "",
    val priceLow: Int = 0,
    val priceHigh: Int = 0,
) {
    // These fields sit outside the constructor, so equals, hashCode and copy() ignore them, and a
    // copy starts again with a null price and empty strings.
    var price: String? = null
    var sellingMinPrice: String = ""
    var originalMinPrice: String = ""

    // The nested ContentType shadows the enum_ one, so the latter is written out in full
    val isDownloadable: Boolean =
        jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType.fromTypeId(this.type.parseIntOrMinusOne()).downloadable
                && this.dlPermissionType.parseIntOrMinusOne().toDlPermissionType() != DlPermissionType.UNAVAILABLE
                && this.dlAllowList.hasAnyDisplayFlag()

    // True only when the parsed type is an SVOD-downloadable content type and at least one PR icon
    // reports downloadable, so an empty prIconList gives false.
    val isDownloadableForSVOD: Boolean =
        if (jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType.fromTypeId(this.type.parseIntOrMinusOne()).downloadableSVOD) {
            this.prIconList.any { it.isDownloadable() }
        } else {
            false
        }

    // Describes the state of a list row rather than the kind of content, unlike the enum_
    // ContentType used in the checks above.
    enum class ContentType {
        NORMAL, LOADING, RETRY, EMPTY, NONE;

        companion object {
            /**
             * Matches by declaration order, so 1 gives LOADING and any out-of-range value, such as
             * 7 or -1, gives NONE.
             */
            fun fromOrdinal(order: Int): ContentType {
                return entries.find { it.ordinal == order } ?: NONE
            }
        }
    }

    companion object {
        private const val DL_PERMISSION_TYPE_FALSE = "0"
        private const val IS_PLAY_FALSE = "0"
        /**
         * The result differs from a default model only in contentType, so copy() on it returns a
         * NORMAL row.
         */
        fun createLoading(): ContentChildContentModel {
            return ContentChildContentModel().apply {
                this.contentType = ContentType.LOADING
            }

        }

        fun createRetry(): ContentChildContentModel {
            return ContentChildContentModel().apply {
                this.contentType = ContentType.RETRY
            }
        }
    }


    // Not part of equals, so a loading placeholder and a default NORMAL model compare equal.
    var contentType: ContentType = ContentType.NORMAL


    // Unlike the download checks, type is parsed with toInt(), so callers need a numeric type, and
    // the default empty type throws NumberFormatException.
    fun hasValidTypeAndLength() =
        jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType.fromTypeId(type.toInt()).isProductOrEpisode() && length.isNotEmpty()

    // Both the supportedDevice flag check and isPlayable must hold, and either one false gives
    // false.
    fun isPlayableOnDevice() = DeviceUtils.isFlagSet(supportedDevice, 10) && this.isPlayable


}
