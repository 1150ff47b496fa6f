/*
 * Maps a content entity into an immutable player-side model and derives display and playback flags
 * from its fields. The companion fromEntity is the construction path: it turns string flags into
 * booleans and nested entities into their models, substituting default instances when a nested
 * conversion yields null. Most fields are private, so callers read derived properties. Those
 * properties combine purchase and free flags, trailer status in the item's video list and the
 * supportedDevice string checked through DeviceUtils.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.CastStaffEntity
import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildContentInfoEntity
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.isBlankString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne

/**
 * Every parameter has a default, so a no-argument instance is valid. Because this is a data class,
 * the private fields still take part in equals, hashCode and copy.
 */
data class ChildContentInfoModel(
    val contentId: String? = "",
    private val parentId: String? = "",
    val type: String = "",
    val name: String = "",
    private val nameTitle: String = "",
    private val nameTitleShort: String = "",
    val createdYear: String = "",
    val commentShort: String? = "",
    private val copyright: String? = "",
    private val supportedDevice: String = "",
    val ratingType: Int = 0,
    private val dlPermissionType: String = "",
    private val dlPermissionDetail: String = "",
    private val price: String? = "",
    private val sellingMinPrice: String? = "",
    private val originalMinPrice: String? = "",
    private val genre: ContentInfoGenreModel = ContentInfoGenreModel(),
    private val castStaffList: List<CastStaffModel> = emptyList(),
    private val childCount: String = "",
    private val isSupportedDevice: Int? = 0,
    private val isBookmark: String = "",
    val length: String? = "",
    private val prIconList: List<PRIconModel> = emptyList(),
    private val itemVideoInfo: ChildContentItemVideoInfoModel = ChildContentItemVideoInfoModel(),
    private val isNew: String = "",
    private val hasPeep: Boolean = false,
    private val isPremium: String = "",
    private val itemCount: Int = 0,
    val isPlayable: Boolean = false,
    private val progress: Int = 0,
    private val itemMarkText: String = "",
    private val isResale: String = "",
    private val dlAllowList: DownloadAllowModel = DownloadAllowModel(),
    private val isPurchased: Boolean = false,
    val imageUrlMain: String = "",
    val imageUrlJacket: String = "",
    private val supportedDeviceList: List<SupportedDeviceModel> = ArrayList(),
    private val isMemberFree: Boolean = false,
    private val isFree: Boolean = false,
    private val resume: ChildResumeModel? = null
) {

    // Both conditions must hold: the peep flag parsed in fromEntity, and DeviceUtils.isFlagSet on
    // supportedDevice with argument 2.
    val isPeepSupported : Boolean
        get() = hasPeep && DeviceUtils.isFlagSet(supportedDevice, 2)

    // Elvis binds tighter than && in Kotlin, so this reads as (matched entry's isTrailer, or false
    // when nothing matches) && device flag. For example, if no entry in videoInfoList has this
    // contentId, the result is false even when the device flag is set.
    val isCurrentItemPlayable : Boolean
        get() = itemVideoInfo.videoInfoList.find {
            // find returns the first entry whose contentId equals this model's contentId, so later
            // duplicates are ignored.
            it.contentId == contentId
        }?.isTrailer ?: false && DeviceUtils.isFlagSet(supportedDevice, 2)

    // Exposes the raw isBookmark string without parsing, so callers must interpret its format
    // themselves.
    val bookmark: String
        get() = isBookmark

    /**
     * Check if this content is a video type (product or episode)
     *
     * @return true if this content is a video type (product or episode), false otherwise
     */
    val isVideoType: Boolean
        get() = ContentType.fromTypeId(type.parseIntOrMinusOne()).isProductOrEpisode()

    /**
     * Check if this content is playable for the current user
     * A content is playable if the user has purchased it or it's free/member-free AND the content is playable
     *
     * @return true if the current user can play this video content, false otherwise
     */
    val isPlayableContent: Boolean
        get() = (itemVideoInfo.isPurchased || isFree || isMemberFree) && isPlayable

    companion object {
        /**
         * Convert ChildContentInfoEntity to ChildContentInfoModel
         */
        fun fromEntity(
            entity: ChildContentInfoEntity?
        ): ChildContentInfoModel? = entity?.let { data ->
            ChildContentInfoModel(
                contentId = data.contentId,
                parentId = data.parentId,
                type = data.type,
                name = data.name,
                nameTitle = data.nameTitle,
                nameTitleShort = data.nameTitleShort,
                createdYear = data.createdYear.orEmpty(),
                commentShort = data.commentShort ,
                copyright = data.copyright ,
                supportedDevice = data.supportedDevice,
                ratingType = data.ratingType,
                dlPermissionType = data.dlPermissionType,
                dlPermissionDetail = data.dlPermissionDetail,
                price = data.price ,
                sellingMinPrice = data.sellingMinPrice ,
                originalMinPrice = data.originalMinPrice ,
                genre = ContentInfoGenreModel.fromEntity(data.genre) ?: ContentInfoGenreModel(),
                castStaffList = (data.castStaffList as? ArrayList<*>)?.map { staffEntity ->
                    val staffMap = staffEntity as Map<*, *>
                    // The list survives only if it is an ArrayList; otherwise the whole
                    // cast-and-map chain yields emptyList. Each element is cast to Map with a
                    // checked cast, so a non-map element throws ClassCastException. A null
                    // conversion becomes a default CastStaffModel, so the output has one entry per
                    // source element.
                    CastStaffModel.fromEntity(
                        CastStaffEntity.convertFrom(staffMap)
                    ) ?: CastStaffModel()
                } ?: emptyList(),
                childCount = data.childCount,
                isSupportedDevice = data.isSupportedDevice,
                isBookmark = data.isBookmark,
                length = data.length ,
                prIconList = data.prIconList.map {
                    // Substituting a default PRIconModel keeps the icon list the same length and
                    // order as the entity list.
                    PRIconModel.fromEntity(it) ?: PRIconModel()
                },
                itemVideoInfo = ChildContentItemVideoInfoModel.fromEntity(data.itemVideoInfo) ?: ChildContentItemVideoInfoModel(),
                isNew = data.isNew,
                hasPeep = data.hasPeep.parseBooleanString(),
                isPremium = data.isPremium,
                itemCount = data.itemCount,
                isPlayable = !data.isPlay.isBlankString() && data.isPlay.parseBooleanString(),
                progress = data.progress,
                itemMarkText = data.itemMarkText,
                isResale = data.isResale,
                dlAllowList = DownloadAllowModel.fromEntity(data.dlAllowList) ?: DownloadAllowModel(),
                isPurchased = data.isPurchased.parseBooleanString(),
                imageUrlMain = data.imageUrlMain ,
                imageUrlJacket = data.imageUrlJacket ,
                supportedDeviceList = data.supportedDeviceList.map {
                    // Substituting a default SupportedDeviceModel keeps one entry per source
                    // entity, in the same order.
                    SupportedDeviceModel.fromEntity(it) ?: SupportedDeviceModel()
                },
                isMemberFree = data.isMemberFree.parseBooleanString(),
                isFree = data.isFree.parseBooleanString(),
                resume = data.resume,
            )
        }

    }
}
