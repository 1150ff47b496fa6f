/*
 * Holds one content's detail as constructor values plus body vars that are written later, and
 * offers many derived getters so each screen can read it under the name it expects. Each companion
 * factory maps one source record onto the constructor, filling only what that source carries and
 * leaving every other field at its default of an empty string, false, zero, null or an empty list.
 * Derived getters are computed on every read, so a later write to isFavorite, loaded or a live
 * field shows at once.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.CastStaffEntity
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMulti
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveContentModel
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveNormalNoticesItem
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePackItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveRepeatSchedulesItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveUrgentNotice
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextCastStaffModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextEpisodeListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextRelationContentListItemModel
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

/**
 * The content detail the detail and player screens show. It is built from one detail_info_multi
 * entry (fromResponse), a new-live content (fromNewLiveContent), a download record (fromDownload)
 * or a U-NEXT title (the constructor, in PlayInfoUseCase). The new-live polling state is written
 * into the var fields after the model is built.
 */
data class ContentDetailInfoMultiModel(
    val code: String = "",
    val contentId: String = code,
    val type: String = "",
    val packType: String = "",
    val ratingType: String = "",
    val name: String = "",
    val titleName: String = name,
    val originalName: String = "",
    val episodeCount: Int = 0,
    val createYear: String = "",
    val createdCountry: String = "",
    val length: String = "",
    val language: String = "",
    val subTitle: String = "",
    val caption: String = "",
    val catchCopy: String = "",
    val commentShort: String = "",
    val commentLong: String = "",
    val information: String = "",
    val alert: String = "",
    val copyright: String = "",
    val showStartedAt: String = "",
    val showEndedAt: String = "",
    val imageUrlThumb: String = "",
    val imageUrlMain: String = "",
    val imageUrlJacket: String = "",
    val validFlag: Boolean = false,
    val dpTitleCode: String = "",
    val url: String = "",
    val relationContentList: List<UnextRelationContentListItemModel> = emptyList(),
    val resolution: String = "",
    val castList: UnextCastStaffModel = UnextCastStaffModel(),
    val seriesCode: String = "",
    val relationContentCount: Int = 0,
    val episodeList: List<UnextEpisodeListItemModel> = emptyList(),
    val seriesId: String? = null,
    val parentId: String = "",
    val parentModel: ParentModel = ParentModel(),
    val genre: GenreModel = GenreModel(),
    val subGenre: GenreModel = GenreModel(),
    val genreId: String = "",
    val service: ServiceModel = ServiceModel(),
    val castStaffs: List<CastStaffModel> = emptyList(),
    val facetTags: List<FacetTagModel> = emptyList(),
    val contentPacks: List<ContentPackModel> = emptyList(),
    val newLivePackList: List<NewLivePackItemModel> = emptyList(),
    val childContents: List<ChildContentInfoModel> = emptyList(),
    val supportedDevices: List<SupportedDeviceModel> = emptyList(),
    val supportedDevice: String = "",
    val siteReleaseDate: String = "",
    val reviewAllowFlag: Boolean = false,
    val snsShareAllowFlag: Boolean = false,
    val dlAllowFlag: Boolean = false,
    val pointAve: String = "",
    private var reviewed: Boolean = false,
    var isFavorite: Boolean = false,
    val isPurchased: Boolean = false,
    val isFree: Boolean = false,
    val isMemberFree: Boolean = false,
    val hasPeep: Boolean = false,
    val hasTrailer: Boolean = false,
    val isPlayable: Boolean = false,
    val hasDubbed: Boolean = false,
    val isLiveContent: Boolean = false,
    val isNewLive: Boolean = false,
    val hasChat: Boolean = false,
    val hasDvr: Boolean = false,
    val breakthroughFlag: Boolean = false,
    val progress: Int = 0,
    val price: Int = 0,
    val episodeNo: String = "",
    val sortOrder: String = "0",
    val videoInfo: VideoInfo = VideoInfo(),
    val isTeaser: Boolean = false,
    val isTrailer: Boolean = false,
    val isChannel: Boolean = false,
    val requiresReload: Boolean = false,
    val notPlayedEpisode: ParentModel = ParentModel(),
    val season: ParentModel = ParentModel(),
    val leagueName: String = "",
    val venueName: String = "",
    val channelName: String = "",
    val broadcastDate: String = "",
    val broadcastTime: String = "",
    val isArchive: Boolean = false,
    val linkUrl: String = "",
    val playTime: String = "",
    val couponCode: String = "",
) {
    /** The next page of the child list; null once every child is loaded. */
    data class PageInfo(val nextPage: Int? = null)

    /** The videos of the content, as the download record keeps them (resolution codes). */
    data class VideoInfo(val videos: List<Video> = emptyList()) {
        /**
         * resolution is nullable, so a video record without one is kept with null rather than
         * dropped.
         */
        data class Video(val resolution: String? = null)
    }

    // Favourite and new-live polling state, written after the model is built.
    var pageInfo: PageInfo = PageInfo()
    // These body vars, like pageInfo above, are not constructor parameters, so equals, hashCode
    // and copy() ignore them: two models that differ only in polling state compare equal, and a
    // copy starts again from these defaults.
    var favoriteId: String = ""
    // Gate for newLiveInfo, which returns null while this is false; set it after the live fields
    // below are written, or a reader may see their defaults.
    var loaded: Boolean = false
    var liveStatus: String = ""
    var urgentNotice: NewLiveUrgentNotice = NewLiveUrgentNotice()
    var normalNotices: List<NewLiveNormalNoticesItem> = emptyList()
    var liveStartedAt: String = ""
    var displayLiveStartedAt: String = ""
    // Read by both hasDvrLive and isRepeatAvailable, so it makes a repeat available even when
    // hasRepeatLive is false.
    var hasRepeatInLive: Boolean = false
    var displayRepeatStartedAtInLive: String = ""
    var liveRepeatSchedules: List<NewLiveRepeatSchedulesItemModel> = emptyList()
    var hasRepeatLive: Boolean = false
    var hasImmediateVod: Boolean = false
    var hasVod: Boolean = false
    var immediateVodStartedAt: String = ""
    var immediateVodEndedAt: String = ""
    var vodStartedAt: String = ""
    var vodEndedAt: String = ""

    val rating: String get() = ratingType
    // None of the companion factories sets validFlag, so a model they build answers false here.
    fun isAvailable(): Boolean = validFlag
    data class RatingInfo(val ratingTypeId: Int? = null)
    // ratingType is parsed on every read: "12" gives ratingTypeId 12, while "" or any non-numeric
    // text gives null.
    val ratingInfo: RatingInfo get() = RatingInfo(ratingType.toIntOrNull())
    /** A new-live episode's season pack ("0" or empty: none) and the packs it belongs to. */
    val packId: String get() = parentId
    // Only fromNewLiveContent fills newLivePackList; models from the other factories return an
    // empty list.
    val packItems: List<NewLivePackItemModel> get() = newLivePackList
    // Starts empty and changes only through setUnextId; as a body var it is not carried over by
    // copy().
    private var unextIdValue: String = ""
    val unextId: String get() = unextIdValue
    fun setUnextId(id: String) {
        unextIdValue = id
    }
    // The aliases from here return constructor values under other names. contentId defaults to
    // code and the factories pass only code, so for their models id, contentId and code hold the
    // same string.
    val id: String get() = contentId
    val title: String get() = name
    val contentTitle: String get() = name
    val typeId: String get() = type
    val contentTypeId: String get() = type
    val contentTypeCode: String get() = type
    val createdYear: String get() = createYear
    val copyRight: String get() = copyright
    // Falls back in order main, jacket, thumbnail: with main "" and jacket "j.jpg" it gives
    // "j.jpg". The factories never set imageUrlThumb, so for their models both empty gives "".
    val imageUrl: String get() = imageUrlMain.ifEmpty { imageUrlJacket.ifEmpty { imageUrlThumb } }
    val headerImageUrl: String get() = imageUrl
    val thumbnailUrl: String get() = imageUrlThumb.ifEmpty { imageUrl }
    // Ignores the thumbnail, so it is true exactly when imageUrl has to fall back to
    // imageUrlThumb.
    val hasNoImage: Boolean get() = imageUrlMain.isEmpty() && imageUrlJacket.isEmpty()
    /** The series the content belongs to (its parent). */
    data class SeriesInfo(val title: String? = null)
    // A new SeriesInfo is built on every read; its title is null when the parent has no name,
    // whereas seriesTitle turns that into an empty string.
    val seriesInfo: SeriesInfo get() = SeriesInfo(parentModel.name)
    val seriesTitle: String get() = parentModel.name.orEmpty()
    val isPeep: Boolean get() = isFreePreview
    val castStaff: UnextCastStaffModel get() = castList
    val childContentList: List<ChildContentInfoModel> get() = childContents
    val childContentInfoList: List<ChildContentInfoModel> get() = childContents
    /** A live content sold with a serial code shows the code's entry row. */
    val hasSerialCode: Boolean get() = couponCode.isNotEmpty()
    // Both share URLs prefer linkUrl and fall back to url. The factories set only linkUrl, so for
    // their models an empty linkUrl gives an empty URL.
    val vodShareUrl: String get() = linkUrl.ifEmpty { url }
    val liveShareUrl: String get() = linkUrl.ifEmpty { url }
    // Reads castList, not castStaffs; fromResponse fills only castStaffs, so this reflects
    // castList as the model was constructed.
    val hasCastStaffList: Boolean get() = castList.castStaffList.isNotEmpty()
    val hasContentLengthTitle: Boolean get() = ContentType.fromTypeId(type.toIntOrNull()).isProductOrEpisode()
    val isDetailTextVisible: Boolean get() = catchCopy.isNotEmpty() || commentLong.isNotEmpty()
    // The two message getters turn an empty string into null, while warningText and attentionText
    // return it raw: alert "" gives null here but "" below.
    val warningMessage: String? get() = alert.ifEmpty { null }
    val attentionMessage: String? get() = information.ifEmpty { null }
    val warningText: String get() = alert
    val attentionText: String get() = information
    // Maps each supported device through SupportedDeviceNameSelector and joins the results with ",
    // "; an empty device list gives an empty string.
    val correspondingDevice: String get() = supportedDevices.joinToString(", ", transform = SupportedDeviceNameSelector)
    // Needs hasPeep and the supportedDevice check in DeviceUtils.isFlagSet. Only fromResponse sets
    // hasPeep, so models from the other two factories answer false.
    val isFreePreview: Boolean get() = hasPeep && DeviceUtils.isFlagSet(supportedDevice, 2)
    val isPeekAvailable: Boolean get() = isFreePreview
    val isMylistAdded: Boolean get() = isFavorite
    val isLive: Boolean get() = isLiveContent
    // Chat counts only when the viewer may play now: hasChat true with all four grants false gives
    // false.
    val liveChatState: Boolean get() = hasChat && isPlayableNow
    // Any one grant is enough. fromDownload forces isPurchased and isPlayable true, so a
    // downloaded model always passes. A new-live model passes only through isPurchased, isFree or
    // isMemberFree, because fromNewLiveContent leaves isPlayable false.
    val isPlayableNow: Boolean get() = isPurchased || isFree || isMemberFree || isPlayable

    // New-live schedule, read by the fixed contents view; null until polling has filled it.
    val newLiveInfo: ContentDetailInfoMultiModel? get() = if (loaded) this else null
    val newLiveStatus: String get() = liveStatus
    val liveDisplayStartedAt: String get() = displayLiveStartedAt
    val repeatLiveStartedAt: String get() = displayRepeatStartedAtInLive
    val repeatSchedules: List<NewLiveRepeatSchedulesItemModel> get() = liveRepeatSchedules
    val hasRepeatSchedules: Boolean get() = liveRepeatSchedules.isNotEmpty()
    val isVodAvailable: Boolean get() = hasVod
    val isMissedDeliveryAvailable: Boolean get() = hasImmediateVod
    val missedDeliveryStartedAt: String get() = immediateVodStartedAt
    val missedDeliveryEndedAt: String get() = immediateVodEndedAt

    // The isVodAvailable property already compiles to a JVM getter named isVodAvailable(). This
    // function is renamed to vodAvailable() so the two signatures do not clash; Kotlin callers
    // tell them apart by the parentheses.
    @JvmName("vodAvailable")
    fun isVodAvailable(): Boolean = hasVod
    // Both DVR checks require isNewLive, so for any other content both answer false.
    fun isDvrAvailable(): Boolean = isNewLive && hasDvr
    fun isNonDvrAvailable(): Boolean = isNewLive && !hasDvr
    // Unlike the two checks above, this one ignores isNewLive; it needs DVR and a repeat inside
    // the live.
    fun hasDvrLive(): Boolean = hasDvr && hasRepeatInLive
    fun isImmediateVodAvailable(): Boolean = hasImmediateVod
    fun isRepeatAvailable(): Boolean = hasRepeatLive || hasRepeatInLive
    fun isForceBreakThrough(): Boolean = breakthroughFlag

    fun getShouldPlayVideo(): Boolean = isPlayableNow
    // Also shows the button for a teaser or trailer the viewer cannot play; none of the factories
    // sets isTeaser or isTrailer.
    fun shouldShowPlayButton(): Boolean = isPlayableNow || isTeaser || isTrailer
    fun contentInfo(): String = type
    // pageInfo starts with nextPage null, so until a page of children is recorded this reports
    // everything loaded.
    fun isAllEpisodesLoaded(): Boolean = pageInfo.nextPage == null
    // fromResponse passes nameTitle, which may be empty, and the fallback then returns name; the
    // other factories leave titleName at its default of name.
    fun getContentName(): String = titleName.ifEmpty { name }
    val shareUrl: String get() = vodShareUrl
    /** A model without a content (a placeholder) takes no clicks. */
    val isClickDisabled: Boolean get() = contentId.isEmpty()
    fun hasPurchased(): Boolean = isPurchased
    fun isReviewed(): Boolean = reviewed
    // reviewed, like isFavorite, is a constructor var, so unlike the body vars its value takes
    // part in equals and is carried over by copy().
    fun setReviewed(reviewed: Boolean) {
        this.reviewed = reviewed
    }
    fun reviewPoint(): String = pointAve
    fun isRatingAvailable(): Boolean = reviewAllowFlag
    fun isShareable(): Boolean = snsShareAllowFlag
    fun isFavoriteAvailable(): Boolean = contentId.isNotEmpty()
    fun isDownloadable(): Boolean = dlAllowFlag
    // Needs both the download flag and a ContentType, parsed from type, that is marked
    // downloadable; isDownloadable above checks only the flag.
    fun canDownload(): Boolean = dlAllowFlag && ContentType.fromTypeId(type.toIntOrNull()).downloadable

    companion object {
        /** One detail_info_multi entry; null gives null. */
        fun fromResponse(data: ContentDetailInfoMulti?): ContentDetailInfoMultiModel? = data?.let {
            // contentId defaults from code. The parent and genre ids become strings, empty when
            // null. castStaffList is untyped: a non-list gives an empty list, and only entries
            // that are maps are converted while others are dropped. Tag ids that are not numbers
            // become null. String flags go through parseBooleanString, a null newLiveFlag is read
            // as "", and a null hasChat or progress becomes false or 0.
            ContentDetailInfoMultiModel(
                code = it.contentId,
                type = it.type,
                packType = it.packType,
                ratingType = it.ratingType,
                name = it.name,
                titleName = it.nameTitle,
                originalName = it.nameOriginal,
                episodeCount = it.childCount,
                createYear = it.createdYear.orEmpty(),
                createdCountry = it.createdCountry.orEmpty(),
                length = it.length.orEmpty(),
                language = it.language,
                caption = it.caption,
                catchCopy = it.catchCopy,
                commentShort = it.commentShort,
                commentLong = it.commentLong,
                information = it.information,
                alert = it.alert,
                copyright = it.copyright,
                showStartedAt = it.showStartedAt,
                showEndedAt = it.showEndedAt,
                imageUrlMain = it.imageUrlMain,
                imageUrlJacket = it.imageUrlJacket,
                seriesId = it.seriesId,
                parentId = it.parent.id?.toString().orEmpty(),
                parentModel = ParentModel(it.parent.id, it.parent.name, it.parent.code),
                genre = GenreModel.fromEntity(it.genre) ?: GenreModel(),
                subGenre = GenreModel.fromEntity(it.subGenre) ?: GenreModel(),
                genreId = it.genre.id?.toString().orEmpty(),
                service = ServiceModel(it.service.id, it.service.name, it.service.code, it.service.linkUrl),
                castStaffs = (it.castStaffList as? List<*>)?.mapNotNull { staff ->
                    (staff as? Map<*, *>)?.let { map -> CastStaffModel.fromEntity(CastStaffEntity.convertFrom(map)) }
                } ?: emptyList(),
                facetTags = it.tagList.map { tag -> FacetTagModel(tag.id.toIntOrNull(), tag.name) },
                contentPacks = it.packList.mapNotNull { pack -> ContentPackModel.fromEntity(pack) },
                childContents = it.contentChildList.mapNotNull { child -> ChildContentInfoModel.fromEntity(child) },
                supportedDevices = it.supportedDeviceList.mapNotNull { device -> SupportedDeviceModel.fromEntity(device) },
                supportedDevice = it.supportedDevice,
                reviewAllowFlag = it.reviewAllowFlag.parseBooleanString(),
                snsShareAllowFlag = it.snsShareAllowFlag.parseBooleanString(),
                dlAllowFlag = it.dlAllowFlag,
                pointAve = it.pointAve,
                reviewed = it.isReviewed.parseBooleanString(),
                isFavorite = it.isBookmark.parseBooleanString(),
                isPurchased = it.isPurchased.parseBooleanString(),
                hasPeep = it.hasPeep.parseBooleanString(),
                hasTrailer = it.hasTrailer.parseBooleanString(),
                isPlayable = it.isPlayable.parseBooleanString(),
                hasDubbed = it.hasDubbed,
                isLiveContent = it.isLive.parseBooleanString(),
                isNewLive = it.newLiveFlag.orEmpty().parseBooleanString(),
                hasChat = it.hasChat ?: false,
                progress = it.progress ?: 0,
                linkUrl = it.linkUrl,
                couponCode = it.couponCode.orEmpty(),
            )
        }

        /** A new-live content; null gives null. */
        fun fromNewLiveContent(content: NewLiveContentModel?): ContentDetailInfoMultiModel? = content?.let {
            // Numeric ids and the device flags are turned into strings, isLiveContent and
            // isNewLive are always true, and each supported device keeps only its name, empty when
            // null. hasPeep and isPlayable stay false.
            ContentDetailInfoMultiModel(
                code = it.id.toString(),
                type = it.type.toString(),
                ratingType = it.ratingType.toString(),
                name = it.name,
                catchCopy = it.catchCopy,
                commentShort = it.commentShort,
                commentLong = it.commentLong,
                information = it.information,
                copyright = it.copyright,
                showStartedAt = it.showStartedAt,
                showEndedAt = it.showEndedAt,
                imageUrlMain = it.imageUrlMain,
                imageUrlJacket = it.imageUrlJacket,
                parentId = it.parentId,
                genre = GenreModel.fromNewLiveGenre(it.genre) ?: GenreModel(),
                subGenre = GenreModel.fromNewLiveGenre(it.subGenre) ?: GenreModel(),
                genreId = it.genre.id?.toString().orEmpty(),
                newLivePackList = it.packs.mapNotNull { pack -> NewLivePackItemModel.mapFrom(pack) },
                supportedDevices = it.supportedDevices.map { device -> SupportedDeviceModel(device.name.orEmpty()) },
                supportedDevice = it.supportedDevice.toString(),
                snsShareAllowFlag = it.snsShareAllowFlag,
                isFavorite = it.isBookmark,
                isPurchased = it.isPurchased,
                isFree = it.isFree,
                isMemberFree = it.isMemberFree,
                isLiveContent = true,
                isNewLive = true,
                hasChat = it.hasChat,
                hasDvr = it.hasDvr,
                breakthroughFlag = it.breakthroughFlag,
                linkUrl = it.linkUrl,
            )
        }

        /** A downloaded content, read as the given type; null gives null. */
        fun fromDownload(entity: DownloadEntity?, type: ContentType): ContentDetailInfoMultiModel? = entity?.let {
            // type comes from the argument, not from the record. The jacket image is read from the
            // HL jacket field, and isPurchased and isPlayable are forced true, so a download
            // always counts as playable now.
            ContentDetailInfoMultiModel(
                code = it.contentId.toString(),
                type = type.typeId.toString(),
                ratingType = it.ratingType.toString(),
                name = it.contentTitle,
                length = it.contentLength,
                caption = it.contentCaption,
                catchCopy = it.contentCatchCopy,
                commentShort = it.contentCommentShort,
                commentLong = it.contentCommentLong,
                information = it.information,
                alert = it.alert,
                copyright = it.contentCopyright,
                imageUrlMain = it.contentImageUrlMain,
                imageUrlJacket = it.contentImageUrlJacketHL,
                genreId = it.contentGenreId,
                supportedDevice = it.supportedDevice.toString(),
                pointAve = it.pointAve,
                hasDubbed = it.contentHasDubbed,
                isPurchased = true,
                isPlayable = true,
            )
        }

        fun fromDownloadEntity(entity: DownloadEntity?, type: ContentType): ContentDetailInfoMultiModel? =
            fromDownload(entity, type)
    }
}
