/*
 * Holds the playback state of one content and rebuilds it from a server response through one of
 * three loaders. Each loader takes the caller's PlaybackInitialSettingInfo plus a
 * NewLivePlayInfoResult, a PlayInfo or an UnextPlayInfoModel. It copies the settings flags, maps
 * the response into display models, paths, resume, session and cast data, and only then calls the
 * subclass hooks setResumeEnable and isNbaAttributeChanged, so those hooks see the new values.
 * Each loader assigns a different subset of fields, so a field it skips keeps whatever an earlier
 * load left on the same object. formatRatingAndDuration turns a rating code and a length into
 * localized text through application string resources.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.content.Context
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.player.model.SupportedDeviceModel
import jp.co.valvilio.video.showtimeplayer.data.enums.StreamingPlatformType
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePlayInfoResult
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.AesModel
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfo
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.WideVineModel
import jp.co.valvilio.video.showtimeplayer.data.model.unext.UnextPlayInfoModel
import jp.co.valvilio.video.showtimeplayer.ui.common.cast.CastData
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the four abstract hooks and may override the three open loaders. The state
 * lives in mutable fields that each load overwrites in place rather than on a fresh object.
 */
abstract class ContentPlayInfo {
    /**
     * Every loader calls this with the settings' resumeEnable, after resumeModel, isTrailer and
     * the other flags of that load are assigned. It runs before resumeEnableOfPeepTrailer and
     * nbaAttributeChange are computed.
     */
    abstract fun setResumeEnable(resumeEnable: Boolean)
    // Whether the NBA attribute should be changed for the loaded content
    abstract fun isNbaAttributeChanged(): Boolean
    // Whether the content only offers dubbed or subtitled audio
    abstract fun isAttributeNbaAdapted(): Boolean
    // Whether playback may resume from the saved position
    abstract fun isWebFreeFilm(): Boolean

    /** Video on demand: everything that is not live. */
    fun isOnDemandContent(): Boolean = !isLive

    /** Streamed from the server, as opposed to a download played offline. */
    fun isOnlinePlay(): Boolean = isStreaming

    // The bean names (as Java reads the flags) that callers use.
    val streaming: Boolean get() = isStreaming
    /**
     * These getters read the backing var on every access, so they reflect the latest load and
     * never hold a copy.
     */
    val live: Boolean get() = isLive
    val newLive: Boolean get() = isNewLive
    val inningPlayback: Boolean get() = isInningPlayback
    val dvrContent: Boolean get() = isDVRContent
    val immediatelyVOD: Boolean get() = isImmediatelyVOD
    val trailer: Boolean get() = isTrailer
    val peep: Boolean get() = isPeep

    /** A live content resumes where it was left only when its resume is on and it keeps a DVR window. */
    val liveResumeEnable: Boolean get() = resumeModel.enabled && isDVRContent
    /**
     * Alias of liveResumeEnable. For example, resume enabled with isDVRContent false gives false,
     * and both true gives true.
     */
    val isLiveResumeEnabled: Boolean get() = liveResumeEnable
    /**
     * playAdsInfoModel is only assigned by loadPlayInfo, so after the other loaders this reads the
     * default model or one left by an earlier regular load.
     */
    fun contentHasDVRInSSAI(): Boolean = isDVRContent && playAdsInfoModel.isSsai
    //----------------------------------------
    // Variables
    //----------------------------------------
    var isTrailer = false
    /**
     * Only loadPlayInfo assigns it; the other loaders leave it unchanged.
     */
    var isFromWeb = false
        private set
    /**
     * Defaults to true and is overwritten from the settings by every loader.
     */
    var isStreaming = true
    var startAutoPlay = false
    var isPeep = false
    /**
     * Parsed from a string flag by loadPlayInfo only.
     */
    var hasNext: Boolean = false
    private var hasPrev: Boolean = false
    /**
     * True only when there is more than one path, the playback is not a trailer and no path
     * carries the TRAILER attribute. For example, two paths with attributes 0 and 1, where neither
     * equals the TRAILER ordinal, give true.
     */
    var hasLang: Boolean = false
        private set
    /**
     * Set by the new-live and regular loaders; loadUnextPlayInfo leaves it as it was.
     */
    var isLive: Boolean = false
        private set
    /**
     * Taken only from the DASH DVR flag; the HLS and Smooth Streaming DVR flags go into
     * contentInfo but do not affect this.
     */
    var isDVRContent: Boolean = false
        private set
    /**
     * True when the content has either a next or a previous entry. For example, hasNext "false"
     * with hasPrev "true" gives true.
     */
    var hasEpisode: Boolean = false
        private set
    private var hasDigest: Boolean = false
    private var hasInterView: Boolean = false
    /**
     * True when the response lists any related content, the same test that sets hasDigest and
     * hasInterView.
     */
    var hasChangeContent: Boolean = false
        private set
    /**
     * Computed at the end of loadPlayInfo from the first path's platform type and isLive; the
     * other loaders do not touch it.
     */
    var isImmediatelyVOD: Boolean = false
        private set
    private var webFreeFilmFlag = false
    /**
     * Parsed from a string flag, and a missing flag counts as false; loadUnextPlayInfo leaves it
     * unchanged.
     */
    var mnoUserFlag = false
        private set

    /**
     * Replaced on every load. Its attribute text comes from formatRatingAndDuration, and only the
     * regular loader fills the relation list.
     */
    var detailContentInfo = DetailContentInfo()
    var contentId: String = ""
    var contentTitle: String = ""
    /**
     * Built by the new-live and regular loaders only; loadUnextPlayInfo leaves the previous model
     * in place.
     */
    var contentInfo = ContentInfoModel()
    /**
     * Copied from the settings, not from the response, by every loader.
     */
    var attribute: String = ""
    /**
     * One entry per delivery path, carrying its URLs, bitrates and DRM models. The loaders build a
     * new list each time.
     */
    var pathList: List<ContentPathModel> = emptyList()
    /**
     * Top-level bitrates from the regular response, separate from each path's own bitrateList.
     */
    private var bitrateList: List<ContentBitrateModel> = emptyList()
    /**
     * Filled only by loadPlayInfo.
     */
    var bitrateFilter: String = ""
    /**
     * Its position is treated as seconds, since every loader converts it with TimeUnit.SECONDS
     * into the cast start position.
     */
    var resumeModel = PlayResumeModel()
    /**
     * Rebuilt by every loader from the response's single-session block.
     */
    var playSessionModel = PlaySessionModel(false, "")
        private set
    /**
     * Only loadPlayInfo rebuilds it, so it also feeds contentHasDVRInSSAI.
     */
    var playAdsInfoModel = PlayAdsInfoModel()
        private set
    var playValnoraModel = PlayValnoraModel()
    /**
     * Same relations as detailContentInfo.relationList, kept as a plain List and set only by
     * loadPlayInfo.
     */
    var contentRelationList: List<ContentRelationModel> = emptyList()
        private set
    /**
     * Starts at INITIAL_SPEED and is replaced by the settings' playbackSpeed on every load.
     */
    var playbackSpeed = INITIAL_SPEED
    /**
     * Rebuilt per load. Filter, rate and DVR data start as fresh defaults, and the start position
     * is the resume position in milliseconds, so 90 becomes 90000.
     */
    var castData: CastData = CastData()

    /**
     * The new-live and regular loaders reset it to 0. loadUnextPlayInfo sets it to beaconInterval
     * times 60, so an interval of 5 gives 300.
     */
    var pollingBeaconSignal: Int = 0
        private set
    /**
     * Taken from the response's pollingTime by the new-live and regular loaders. loadUnextPlayInfo
     * only puts its polling time into resumeModel and leaves this field as it was.
     */
    var pollingTime: Int = 0
        private set
    /**
     * Every loader clears it, so a new content never starts out marked as polling.
     */
    var isPollingInProgress = false
    var resolution = ""
    /**
     * Computed after isPeep and isTrailer. The new-live and Unext loaders never assign isPeep, so
     * they use whatever isPeep was already on the object.
     */
    var resumeEnableOfPeepTrailer = false
        private set

    /**
     * Copied from the settings by the new-live and regular loaders only.
     */
    var isInningPlayback = false
        private set

    var aesToken = ""
    /**
     * Caches the result of isNbaAttributeChanged at load time; loadUnextPlayInfo forces it to
     * false instead of asking the hook.
     */
    var nbaAttributeChange = false
    /**
     * Copied from the settings' Int by the regular and Unext loaders; loadNewLivePlayInfo does not
     * set it.
     */
    var resumePosition = 0
        private set
    /**
     * Set only by loadNewLivePlayInfo, from the settings' playFromBeginning.
     */
    var isBeginningLive = false
    /**
     * loadNewLivePlayInfo sets it to true, and neither other loader sets it back, so it stays true
     * for later loads on the same object.
     */
    var isNewLive = false
        private set
    /**
     * Copied by loadPlayInfo only.
     */
    var isAttributeNBAAdapted = false
        private set
    /**
     * Holds the response's lang, with 0 when the response has none.
     */
    private var lang = 0

    /**
     * Reads a response whose fields are all nullable: strings fall back to "", numbers to 0, flags
     * to false and lists to empty. Ids are built with toString(), so a null id becomes the text
     * "null". It never assigns isPeep, hasNext, isFromWeb, resumePosition, bitrateList,
     * playAdsInfoModel or contentRelationList.
     */
    open fun loadNewLivePlayInfo(
        playbackInitialSettingInfo: PlaybackInitialSettingInfo,
        playInfo: NewLivePlayInfoResult
    ) {
        isTrailer = playbackInitialSettingInfo.isTrailer
        startAutoPlay = playbackInitialSettingInfo.startAutoPlay
        isStreaming = playbackInitialSettingInfo.isStreaming
        isInningPlayback = playbackInitialSettingInfo.isInningPlayback
        // A missing contentInfo or flag means not live.
        isLive = playInfo.contentInfo?.isLive ?: false
        isDVRContent = playInfo.contentInfo?.isDvrDash ?: false
        // A null path list gives false. For example, three paths in a non-trailer playback, none
        // with the TRAILER ordinal as attribute, give true.
        hasLang = playInfo.paths?.let { if (!it.isNullOrEmpty() && it.size > 1 && !playbackInitialSettingInfo.isTrailer) !it.any { path -> path.attribute == VideoAttribute.TRAILER.ordinal } else false } ?: false

        // ratingType.toString() turns a null rating into "null", which matches no case in
        // formatRatingAndDuration and so shows the G rating. A null length becomes 0 and shows "0"
        // minutes.
        detailContentInfo = DetailContentInfo(
            title = playInfo.contentInfo?.title ?: "",
            attribute = formatRatingAndDuration(
                playInfo.contentInfo?.ratingType.toString(),
                playInfo.contentInfo?.length ?: 0
            ),
            catchCopy = playInfo.contentInfo?.catchCopy ?: "",
            detail = playInfo.contentInfo?.commentLong ?: "",
        )

        // contentId.toString() yields "null" when the id or contentInfo is missing.
        contentId = playInfo.contentInfo?.contentId.toString()
        contentTitle = playInfo.contentInfo?.title ?: ""
        // Each device with no name becomes an entry with an empty name, and a missing list becomes
        // an empty list.
        val supportedDeviceDataList = playInfo.contentInfo?.supportedDevices?.map { supportedDevice ->
            SupportedDeviceModel(deviceName = supportedDevice.name ?: "")
        } ?: emptyList()
        // Fields this response does not carry are fixed to "", 0 or false, and newLiveFlag is
        // always true here.
        contentInfo = ContentInfoModel(
            contentId = playInfo.contentInfo?.contentId.toString(),
            parentId = playInfo.contentInfo?.parentId.toString(),
            title = playInfo.contentInfo?.title ?: "",
            gameCode = "",
            genreId = playInfo.contentInfo?.genreId.toString(),
            genreName = playInfo.contentInfo?.genreName ?: "",
            subGenreId = playInfo.contentInfo?.subGenreId.toString(),
            subGenreName = playInfo.contentInfo?.subGenreName ?: "",
            ratingType = playInfo.contentInfo?.ratingType.toString(),
            commentShort = playInfo.contentInfo?.commentShort ?: "",
            commentLong = playInfo.contentInfo?.commentLong ?: "",
            startDate = playInfo.contentInfo?.startDate ?: "",
            copyright = playInfo.contentInfo?.copyright ?: "",
            imageUrlMain = playInfo.contentInfo?.imageUrlMain ?: "",
            imageUrlJacketHL = playInfo.contentInfo?.imageUrlJacketHL ?: "",
            seekImageParameter = playInfo.contentInfo?.seekImageParameter ?: "",
            seekImagePath = playInfo.contentInfo?.seekImagePath ?: "",
            prevContentId = "",
            nextContentId = "",
            returnUrl = "",
            supportedDevice = playInfo.contentInfo?.supportedDevice.toString(),
            catchCopy = playInfo.contentInfo?.catchCopy ?: "",
            peepText = "",
            supportedDeviceList = supportedDeviceDataList,
            length = playInfo.contentInfo?.length ?: 0,
            nextNavigationLength = 0,
            seekImageInterval = playInfo.contentInfo?.seekImageInterval ?: 0,
            dvrStartPositionDash = playInfo.contentInfo?.dvrStartPositionDash ?: 0,
            dvrStartPositionHls = playInfo.contentInfo?.dvrStartPositionHls ?: 0,
            dvrStartPositionSs = playInfo.contentInfo?.dvrStartPositionSs ?: 0,
            isLive = playInfo.contentInfo?.isLive ?: false,
            isPeep = false,
            hasPrev = false,
            hasNext = false,
            isChapterAvailable = playInfo.contentInfo?.chapterAvailableFlag ?: false,
            isDrm = playInfo.contentInfo?.isDrm ?: false,
            isDvrDash = playInfo.contentInfo?.isDvrDash ?: false,
            isDvrHls = playInfo.contentInfo?.isDvrHls ?: false,
            isDvrSs = playInfo.contentInfo?.isDvrSs ?: false,
            newLiveFlag = true,
        )

        // As in the other loaders, the attribute comes from the settings and not from the
        // response.
        attribute = playbackInitialSettingInfo.attribute

        // Every path gets Widevine and AES models even when the response has no such block; their
        // token and URL are then empty strings. This loader sets no audio tracks.
        pathList = playInfo.paths?.let { list ->
            list.map { path ->
                ContentPathModel(
                    itemId = path.itemId.toString(),
                    type = path.type.toString(),
                    platformType = path.platformType ?: "",
                    path = path.path ?: "",
                    pathDash = path.pathDash ?: "",
                    pathHls = path.pathHls ?: "",
                    pathHlsAes = path.pathHlsAes ?: "",
                    pathSs = path.pathSs ?: "",
                    resolution = path.resolution.toString(),
                    attribute = path.attribute.toString(),
                    attributeName = path.attributeName ?: "",
                    replaceTargetFilterName = path.replaceTargetFilterName ?: "",
                    bitrateList = path.bitrates?.let { list ->
                        list.map { bitrate ->
                            ContentBitrateModel(
                                filterName = bitrate.filterName ?: "",
                                filterDisplayName = bitrate.filterDisplayName ?: "",
                                value = bitrate.value ?: 0
                            )
                        }
                    } ?: emptyList(),
                    wideVineModel = WideVineModel(path.widevine?.drmToken ?: "",
                        path.widevine?.licenseUrl ?: ""),
                    aesModel = AesModel(path.aes?.drmToken ?: "",
                        path.aes?.licenseUrl ?: ""),
                )
            }
        } ?: emptyList()

        // The resume polling time comes from the top-level pollingTime, not from the resume block.
        resumeModel = PlayResumeModel(
            enabled = playInfo.resume?.enabled ?: false,
            pollingTime = playInfo.pollingTime ?: 0,
            position = playInfo.resume?.position ?: 0,
            updatedAt = playInfo.resume?.updatedAt
        )

        // A missing single-session block gives a disabled session with an empty token.
        playSessionModel = PlaySessionModel(
            enabled = playInfo.singleSession?.enabled ?: false,
            token = playInfo.singleSession?.token ?: "",
        )

        // Every field falls back to "" when the block or the value is absent.
        playValnoraModel = PlayValnoraModel(
            accountCode = playInfo.valnora?.accountCode ?: "",
            url = playInfo.valnora?.url ?: "",
            userName = playInfo.valnora?.username ?: "",
            transaction = playInfo.valnora?.transaction ?: "",
            device = playInfo.valnora?.device ?: "",
        )

        playbackSpeed = playbackInitialSettingInfo.playbackSpeed
        // Clearing the polling flag and signal here keeps state from a previous content from
        // carrying into this one.
        isPollingInProgress = false
        pollingBeaconSignal = 0
        pollingTime = playInfo.pollingTime ?: 0

        // A missing resume position becomes 0 L, so casting starts at 0 ms.
        castData = CastData(
            contentTitle = playInfo.contentInfo?.title ?: "",
            castMainImageURL = playInfo.contentInfo?.imageUrlMain ?: "",
            castJacketImageURL = playInfo.contentInfo?.imageUrlJacketHL ?: "",
            castCopyright = playInfo.contentInfo?.copyright ?: "",
            castResolution = playbackInitialSettingInfo.resolution,
            castStartPosition = TimeUnit.SECONDS.toMillis(playInfo.resume?.position ?: 0L),
            videoFilterData = VideoFilterData(),
            playbackRateData = PlaybackRateData(),
            dvrLiveData = DVRLiveData(),
        )
        // The same resolution string also goes into castData above.
        resolution = playbackInitialSettingInfo.resolution

        // Runs only after resumeModel and the settings flags are assigned, so the subclass sees
        // this load's values.
        setResumeEnable(playbackInitialSettingInfo.resumeEnable)
        // isPeep is not assigned in this loader, so the value from an earlier load is used.
        resumeEnableOfPeepTrailer = isPeep || isTrailer
        // Called last among the hooks, once every field this loader sets is in place.
        nbaAttributeChange = isNbaAttributeChanged()
        // Only this loader sets isBeginningLive.
        isBeginningLive = playbackInitialSettingInfo.playFromBeginning
        // Marks the object as loaded from the new-live response; see isNewLive for how long this
        // lasts.
        isNewLive = true

        // A missing flag counts as false.
        mnoUserFlag = playInfo.mnoUserFlag?.parseBooleanString() ?: false
    }

    /**
     * Reads the regular response, whose flags arrive as strings parsed with parseBooleanString. It
     * is the only loader that fills the ads model, the relation list, the top-level bitrates and
     * isImmediatelyVOD.
     */
    open fun loadPlayInfo(
        playbackInitialSettingInfo: PlaybackInitialSettingInfo,
        playInfo: PlayInfo
    ) {
        isTrailer = playbackInitialSettingInfo.isTrailer
        isFromWeb = playbackInitialSettingInfo.isFromWeb
        // Peep mode holds when either the caller asks for it or the server flags the content.
        isPeep = playbackInitialSettingInfo.isPeep || playInfo.contentInfo.isPeep.parseBooleanString()
        hasNext = playInfo.contentInfo.hasNext.parseBooleanString()
        hasPrev = playInfo.contentInfo.hasPrev.parseBooleanString()
        startAutoPlay = playbackInitialSettingInfo.startAutoPlay
        isStreaming = playbackInitialSettingInfo.isStreaming
        isInningPlayback = playbackInitialSettingInfo.isInningPlayback
        isLive = playInfo.contentInfo.isLive.parseBooleanString()
        isDVRContent = playInfo.contentInfo.isDvrDash.parseBooleanString()
        // Uses the same parsed flags as hasNext and hasPrev.
        hasEpisode = playInfo.contentInfo.hasNext.parseBooleanString() || playInfo.contentInfo.hasPrev.parseBooleanString()
        // hasDigest, hasInterView and hasChangeContent all come from the same non-empty test on
        // the relation info.
        hasDigest = playInfo.contentRelationInfo.isNotEmpty()
        hasInterView = playInfo.contentRelationInfo.isNotEmpty()
        // Same rule as the new-live loader, but here the attribute is a string, so it is compared
        // with the TRAILER ordinal turned into text.
        hasLang = playInfo.paths.size > 1 && !playbackInitialSettingInfo.isTrailer && !playInfo.paths.any { path -> path.attribute == VideoAttribute.TRAILER.ordinal.toString() }
        // Copied straight from the response.
        isAttributeNBAAdapted = playInfo.isAttributeNbaAdapted
        // A null lang is stored as 0.
        lang = playInfo.lang ?: 0
        // Same non-empty test as hasDigest and hasInterView.
        hasChangeContent = playInfo.contentRelationInfo.isNotEmpty()

        // A null length becomes 0 L and an unparsable one 0, so the text shows "0" minutes. The
        // relation list is copied into a new ArrayList.
        detailContentInfo = DetailContentInfo(
            title = playInfo.contentInfo.title,
            attribute = formatRatingAndDuration(
                playInfo.contentInfo.ratingType,
                playInfo.contentInfo.length?.parseLongOrZero() ?: 0L
            ),
            catchCopy = playInfo.contentInfo.catchCopy,
            detail = playInfo.contentInfo.commentLong,
            relationList = playInfo.contentRelationInfo.map { relationInfo ->
                ContentRelationModel(
                    contentId = relationInfo.contentId,
                    label = relationInfo.label,
                )
            }.toCollection(ArrayList())
        )

        // The id is taken as a string as is, without the "null" fallback used by the new-live
        // loader.
        contentId = playInfo.contentInfo.contentId
        contentTitle = playInfo.contentInfo.title
        // Unlike the new-live loader, this fills the navigation ids, return URL, peep text and
        // per-content flags from the response. A missing newLiveFlag counts as false.
        contentInfo = ContentInfoModel(
            contentId = playInfo.contentInfo.contentId,
            parentId = playInfo.contentInfo.parentId ?: "",
            title = playInfo.contentInfo.title,
            gameCode = playInfo.contentInfo.gameCode,
            genreId = playInfo.contentInfo.genreId,
            genreName = playInfo.contentInfo.genreName,
            subGenreId = playInfo.contentInfo.subGenreId,
            subGenreName = playInfo.contentInfo.subGenreName,
            ratingType = playInfo.contentInfo.ratingType,
            commentShort = playInfo.contentInfo.commentShort,
            commentLong = playInfo.contentInfo.commentLong,
            startDate = playInfo.contentInfo.startDate,
            copyright = playInfo.contentInfo.copyright,
            imageUrlMain = playInfo.contentInfo.imageUrlMain,
            imageUrlJacketHL = playInfo.contentInfo.imageUrlJacketHL,
            seekImageParameter = playInfo.contentInfo.seekImageParameter,
            seekImagePath = playInfo.contentInfo.seekImagePath,
            prevContentId = playInfo.contentInfo.prevContentId,
            nextContentId = playInfo.contentInfo.nextContentId,
            returnUrl = playInfo.contentInfo.returnUrl,
            supportedDevice = playInfo.contentInfo.supportedDevice,
            catchCopy = playInfo.contentInfo.catchCopy,
            peepText = playInfo.contentInfo.peepText,
            supportedDeviceList = playInfo.contentInfo.supportedDeviceList.map { supportedDevice ->
                SupportedDeviceModel(deviceName = supportedDevice.deviceName)
            },
            length = playInfo.contentInfo.length?.parseLongOrZero() ?: 0L,
            nextNavigationLength = playInfo.contentInfo.nextNavigationLength,
            seekImageInterval = playInfo.contentInfo.seekImageInterval.parseIntOrMinusOne(),
            dvrStartPositionDash = playInfo.contentInfo.dvrStartPositionDash,
            dvrStartPositionHls = playInfo.contentInfo.dvrStartPositionHls,
            dvrStartPositionSs = playInfo.contentInfo.dvrStartPositionSs,
            isLive = playInfo.contentInfo.isLive.parseBooleanString(),
            isPeep = playInfo.contentInfo.isPeep.parseBooleanString(),
            hasPrev = playInfo.contentInfo.hasPrev.parseBooleanString(),
            hasNext = playInfo.contentInfo.hasNext.parseBooleanString(),
            isChapterAvailable = playInfo.contentInfo.isChapterAvailable.parseBooleanString(),
            isDrm = playInfo.contentInfo.isDrm,
            isDvrDash = playInfo.contentInfo.isDvrDash.parseBooleanString(),
            isDvrHls = playInfo.contentInfo.isDvrHls.parseBooleanString(),
            isDvrSs = playInfo.contentInfo.isDvrSs.parseBooleanString(),
            newLiveFlag = playInfo.contentInfo.newLiveFlag?.parseBooleanString() ?: false,
        )

        // Copied from the settings, as in the other loaders.
        attribute = playbackInitialSettingInfo.attribute
        // A null AES model becomes a default AesModel. An empty audio track list is stored as
        // null, so a path has either null or at least one track; for example, [] becomes null.
        pathList = playInfo.paths.map { path ->
            ContentPathModel(
                itemId = path.itemId,
                type = path.type,
                platformType = path.platformType ?: "",
                path = path.path ?: "",
                pathDash = path.pathDash,
                pathHls = path.pathHls,
                pathHlsAes = path.pathHlsAes ?: "",
                pathSs = path.pathSs,
                resolution = path.resolution,
                attribute = path.attribute,
                attributeName = path.attributeName,
                replaceTargetFilterName = path.replaceTargetFilterName,
                bitrateList = path.bitrates.map { bitrate ->
                    ContentBitrateModel(
                        filterName = bitrate.filterName,
                        filterDisplayName = bitrate.filterDisplayName,
                        value = bitrate.value
                    )
                },
                wideVineModel = path.wideVineModel,
                aesModel = path.aesModel ?: AesModel(),
                audioTracks = path.audioTracks?.map { audioTrack ->
                    AudioTrackModel(
                        adaptationSetId = audioTrack.adaptationSetId,
                        trackName = audioTrack.trackName,
                        dispName = audioTrack.dispName,
                        filterName = audioTrack.filterName,
                        replaceFilters = audioTrack.replaceFilters,
                        default = audioTrack.default,
                    )
                }?.let { trackList ->
                    trackList.ifEmpty { null }
                }
            )
        }

        // Copied field by field into the private top-level list, separate from each path's
        // bitrates.
        bitrateList = playInfo.bitrates.map { bitrate ->
            ContentBitrateModel(
                filterName = bitrate.filterName,
                filterDisplayName = bitrate.filterDisplayName,
                value = bitrate.value
            )
        }

        // Stored as the response gives it.
        bitrateFilter = playInfo.bitrateFilter

        // The position string is parsed to Long, and a bad value becomes 0, which castData below
        // also uses.
        resumeModel = PlayResumeModel(
            enabled = playInfo.resume.isEnabled(),
            pollingTime = playInfo.resume.pollingTime.toInt(),
            position = playInfo.resume.position.parseLongOrZero(),
            updatedAt = playInfo.resume.updatedAt
        )

        // Enabled flag and token are copied as the response gives them.
        playSessionModel = PlaySessionModel(
            enabled = playInfo.singleSession.isEnabled,
            token = playInfo.singleSession.token
        )

        // The SSAI allow flag arrives as a string and is parsed. Missing AES and no-DRM asset keys
        // become "".
        playAdsInfoModel = PlayAdsInfoModel(
            type = playInfo.adsInfo.type,
            url = playInfo.adsInfo.url,
            timeout = playInfo.adsInfo.timeout,
            ssaiAllowFlag = playInfo.adsInfo.ssaiAllowFlag.parseBooleanString(),
            assetKeyAes = playInfo.adsInfo.assetKeyAes ?: "",
            assetKeyNoDrm = playInfo.adsInfo.assetNeyNoDrm ?: "",
            assetKeyFairplay = playInfo.adsInfo.assetKeyFairplay,
            gameId = playInfo.adsInfo.gameId
        )


        // Copied directly; unlike the new-live loader there are no empty-string fallbacks.
        playValnoraModel = PlayValnoraModel(
            accountCode = playInfo.valnora.accountCode,
            url = playInfo.valnora.url,
            userName = playInfo.valnora.userName,
            transaction = playInfo.valnora.transaction,
            device = playInfo.valnora.device
        )

        // Built from the same relation info as detailContentInfo.relationList.
        contentRelationList = playInfo.contentRelationInfo.map { relationInfo ->
            ContentRelationModel(
                contentId = relationInfo.contentId,
                label = relationInfo.label,
            )
        }

        playbackSpeed = playbackInitialSettingInfo.playbackSpeed
        // Reset on each load so a new content never starts with polling marked in progress.
        isPollingInProgress = false
        pollingBeaconSignal = 0
        // Stored as the response gives it.
        pollingTime = playInfo.pollingTime

        // The start position is the parsed resume position in milliseconds; for example, "120"
        // becomes 120000.
        castData = CastData(
            contentTitle = playInfo.contentInfo.title,
            castMainImageURL  = playInfo.contentInfo.imageUrlMain,
            castJacketImageURL = playInfo.contentInfo.imageUrlJacketHL,
            castCopyright = playInfo.contentInfo.copyright,
            castResolution = playbackInitialSettingInfo.resolution,
            castStartPosition = TimeUnit.SECONDS.toMillis(playInfo.resume.position.parseLongOrZero()),
            videoFilterData = VideoFilterData(),
            playbackRateData = PlaybackRateData(),
            dvrLiveData = DVRLiveData(),
        )
        resolution = playbackInitialSettingInfo.resolution

        // The hooks run after all response fields are set, in the same order as the other loaders.
        setResumeEnable(playbackInitialSettingInfo.resumeEnable)
        // Here isPeep was assigned earlier in this loader, so it reflects this content.
        resumeEnableOfPeepTrailer = isPeep || isTrailer
        nbaAttributeChange = isNbaAttributeChanged()
        // Only the regular and Unext loaders set the settings' resume position.
        resumePosition = playbackInitialSettingInfo.resumePosition
        // Copied into a private field.
        webFreeFilmFlag = playbackInitialSettingInfo.webFreeFilmFlag
        // A missing flag counts as false.
        mnoUserFlag = playInfo.mnoUserFlag?.parseBooleanString() ?: false
        // Needs pathList and isLive already assigned, and checks only the first path. An empty
        // list gives false before indexing, and a first path with the AWS type on non-live content
        // gives true.
        isImmediatelyVOD = pathList.isNotEmpty() &&
                pathList[0].platformType == StreamingPlatformType.AWS.type && !isLive
    }

    /**
     * Assigns a smaller set of fields than the other loaders. isLive, isDVRContent, pathList,
     * contentInfo, isPeep and the ads model keep whatever an earlier load left on this object.
     */
    open fun loadUnextPlayInfo(
        playbackInitialSettingInfo: PlaybackInitialSettingInfo,
        uNextPlayInfo: UnextPlayInfoModel
    ) {
        isTrailer = playbackInitialSettingInfo.isTrailer
        isStreaming = playbackInitialSettingInfo.isStreaming
        startAutoPlay = playbackInitialSettingInfo.startAutoPlay

        // Uses the Unext id as the content id.
        contentId = uNextPlayInfo.unextId
        contentTitle = uNextPlayInfo.title
        // Only title and short comment are filled; the other detail fields keep their defaults.
        detailContentInfo = DetailContentInfo(
            title = uNextPlayInfo.title,
            detail = uNextPlayInfo.commentShort
        )

        attribute = playbackInitialSettingInfo.attribute

        // All four values are copied straight from the Unext resume block.
        resumeModel = PlayResumeModel(
            enabled = uNextPlayInfo.resume.enabled,
            pollingTime = uNextPlayInfo.resume.pollingTime,
            position = uNextPlayInfo.resume.position,
            updatedAt = uNextPlayInfo.resume.updatedAt
        )

        // Copied straight from the Unext single-session block.
        playSessionModel = PlaySessionModel(
            enabled = uNextPlayInfo.singleSession.enabled,
            token = uNextPlayInfo.singleSession.token
        )

        playbackSpeed = playbackInitialSettingInfo.playbackSpeed
        // Cleared so a new content never starts marked as polling.
        isPollingInProgress = false
        // The license beacon interval times 60, so an interval of 2 gives 120.
        pollingBeaconSignal = uNextPlayInfo.license.beaconInterval * 60

        // The same image URL serves as both the main and the jacket image, and the start position
        // is the resume position in milliseconds.
        castData = CastData(
            contentTitle = uNextPlayInfo.title,
            castMainImageURL  = uNextPlayInfo.imageUrl,
            castJacketImageURL = uNextPlayInfo.imageUrl,
            castCopyright = uNextPlayInfo.copyright,
            castResolution = playbackInitialSettingInfo.resolution,
            castStartPosition = TimeUnit.SECONDS.toMillis(uNextPlayInfo.resume.position),
            videoFilterData = VideoFilterData(),
            playbackRateData = PlaybackRateData(),
            dvrLiveData = DVRLiveData(),
        )
        // The same resolution string also goes into castData above.
        resolution = playbackInitialSettingInfo.resolution

        // Called after the resume model and flags of this load are set.
        setResumeEnable(playbackInitialSettingInfo.resumeEnable)
        resumeEnableOfPeepTrailer = isPeep || isTrailer
        // Set directly to false; the isNbaAttributeChanged hook is not called for this source.
        nbaAttributeChange = false
        // Copied from the settings, as in loadPlayInfo.
        resumePosition = playbackInitialSettingInfo.resumePosition
        // Copied from the settings, as in loadPlayInfo.
        webFreeFilmFlag = playbackInitialSettingInfo.webFreeFilmFlag
    }
    //----------------------------------------
    // Models
    //----------------------------------------
    class PlaybackInitialSettingInfo(var isFromWeb: Boolean = false,
                                     var contentId: String = "",
                                     var isStreaming: Boolean = true,
                                     var isTrailer: Boolean = false,
                                     var isPeep: Boolean = false,
                                     var startAutoPlay: Boolean = false,
                                     var resolution: String = "",
                                     var attribute: String = "",
                                     var resumeEnable: Boolean = true,
                                     var playbackSpeed: Float = 1.0f,
                                     var resumePosition: Int = 0,
                                     var webFreeFilmFlag: Boolean = false,
                                     var uNextFileCode: String = "",
                                     var uNextEpisodeCode: String = "",
                                     var uNextAdultFlag: Boolean = false,
                                     var isInningPlayback: Boolean = false,
                                     var inningFilterName: String = "",
                                     var isInningHome: Boolean = false,
                                     var inning: String = "",
                                     var playFromBeginning: Boolean = false)

    //----------------------------------------
    // Methods
    //----------------------------------------
    companion object {
        /**
         * Default for playbackSpeed before any load.
         */
        const val INITIAL_SPEED = 1.0f
        private const val POLLING_BEACON_SIGNAL = 60
        /**
         * Format Rating and Duration Text
         */
        fun formatRatingAndDuration(ratingType: String, duration: Long): String {
            // Takes the application context, so callers need no Context of their own.
            val context: Context = RTVApplication.context
            // G is the fallback for any code not listed below. For example, "null" or "0" both
            // give G.
            var type = R.string.rating_type_g
            when(ratingType) {
                "12" -> type = R.string.rating_type_rg12
                "15" -> type = R.string.rating_type_r15
                "18" -> type = R.string.rating_type_r18
                "99" -> type = R.string.rating_type_adult
            }
            // Resolves the chosen rating string resource.
            val rating = context.getString(type)
            // Integer division truncates, so a length of 5430 gives "90".
            val minutes = (duration / 60).toString()
            // The minutes text is formatted first so it can fill the attribute pattern.
            val minText = RTVApplication.context.getString(R.string.content_info_attribute_minutes, minutes)
            // The attribute pattern takes the rating text first and then the minutes text.
            return RTVApplication.context.getString(R.string.content_info_attribute, rating, minText)
        }
    }
}
