/*
 * Builds a configured RTVExoPlayer from a ContentPlayInfo, choosing a branch by the info's runtime
 * type: RTVContentPlayInfo or PLContentPlayInfo, UNextContentPlayInfo, or NewLivePlayInfo, with
 * any other type rejected by InvalidParameterException. The first and third branches get their
 * PlaybackData from buildPlaybackData, which derives the DRM scheme, license URL and custom data,
 * start position and window, bitrate range, ad or SSAI parameters, audio language and
 * authorization header from the selected ContentPathModel. buildManifestPath and
 * resolveStartPosition are shared by both ways of building PlaybackData and are also public. After
 * construction every branch attaches the ad view provider, then prepares and mutes only when
 * asked, in that order.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.content.Context
import android.net.Uri
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.util.Util
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.ContentPathType
import jp.co.valvilio.video.showtimeplayer.data.enums.StreamingPlatformType
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.AppSetUtil
import jp.co.valvilio.video.showtimeplayer.util.DeviceUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.download.downloadCache
import jp.co.valvilio.video.showtimeplayer.util.download.downloadTracker
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadManager
import jp.co.valvilio.video.showtimeplayer.util.helper.BitrateHelper
import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper
import jp.co.cyteria.rtvexoplayer.OnCreateSSAIPlayerListener
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer
import jp.co.cyteria.rtvexoplayer.data.PlaybackData
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.DRMSchemeType
import jp.co.cyteria.rtvexoplayer.enums.VideoDistributionType
import logging.AppLogger

/**
 * Holds no fields, so calls share no state here and need no ordering among themselves.
 */
internal object RTVExoPlayerCreator {
    /**
     * The declared UnsupportedDrmException is not caught here and passes to the caller.
     * manifestUrl is used only to look up offline stream keys; the manifest actually played comes
     * from buildManifestPath.
     */
    @Throws(UnsupportedDrmException::class)
    fun createPlayer(
        context: Context,
        manifestUrl: String,
        contentPlayInfo: ContentPlayInfo,
        startPosition: Long,
        prepare: Boolean,
        startAutoPlay: Boolean,
        dvrStartTime: Long,
        mute: Boolean,
        adViewProvider: AdsLoader.AdViewProvider?,
        adScheduler: AdEvent.AdEventListener?,
        downloadManager: RTVDownloadManager?,
        valnoraSetupListener: ValnoraSetupListener?,
        onSSAIPlayerCallBack: OnCreateSSAIPlayerListener?,
        fallBackPlayback: Boolean
    ): RTVExoPlayer {

        // Branches are tested from top to bottom, and the first match returns the player.
        when {
            isRTVExoPlayer(contentPlayInfo) -> {
                val playbackData =
                    buildPlaybackData(
                        context,
                        contentPlayInfo,
                        startPosition,
                        startAutoPlay,
                        dvrStartTime,
                        fallBackPlayback
                    )

                // Content that is not streaming is treated as cached, so the player reads from the
                // download cache handed over on the next lines.
                val isOfflineMode = !contentPlayInfo.streaming

                var mexoPlayer = RTVExoPlayer(
                    context = context,
                    playbackData = playbackData,
                    cachedState = isOfflineMode,
                    mDownloadCache = downloadManager?.downloadCache,
                    mOfflineStreamKeys = contentPlayInfo.run {
                        // A streaming item with an empty manifestUrl gets no keys and skips the
                        // tracker lookup. Any other case asks the tracker, and a null download
                        // manager, a null tracker or a null result all end as an empty list.
                        if (streaming && manifestUrl.isEmpty()) {
                            emptyList()
                        } else {
                            downloadManager?.downloadTracker?.getStreamKeys(Uri.parse(manifestUrl))
                                ?: emptyList()
                        }
                    },
                    adEventListener = adScheduler,
                    onValnoraSetupCallback = {
                        if (playbackData.adsPath.isNotEmpty() || playbackData.ssaiAssetKey.isNotEmpty()) {
                            valnoraSetupListener?.setup(it)
                        }
                    },
                    onCreateSSAIPlayerListener = onSSAIPlayerCallBack
                )

                // This condition is the exact opposite of the one in onPlayerCreated, so Valnora
                // setup runs once for each player, either here or in that callback.
                if (playbackData.adsPath.isEmpty() && playbackData.ssaiAssetKey.isEmpty()) {
                    valnoraSetupListener?.setup(mexoPlayer)
                }

                // The view provider is attached before onPrepare runs; a null provider skips this
                // step.
                adViewProvider?.let {
                    mexoPlayer.setPlayerView(it)
                }

                // With prepare false the player is returned unprepared, and preparing it is left
                // to the caller.
                if (prepare) {
                    mexoPlayer.onPrepare(context)
                }
                // Muting is applied after the optional prepare call.
                if (mute) {
                    mexoPlayer.setMute()
                }
                return mexoPlayer
            }
            // U-NEXT always plays as live Widevine in window 0 with DVR start 0. The license URL
            // comes from the first path, and is empty if there is none. No Valnora or SSAI hooks
            // are attached in this branch.
            contentPlayInfo is UNextContentPlayInfo -> {
                // U-NEXT use Widevine
                if (contentPlayInfo is UNextContentPlayInfo) {
                    // A zero startPosition is replaced by the resume position stored on
                    // uNextResumeModel.
                    val playbackStartPosition =
                        resolveStartPosition(startPosition, contentPlayInfo)

                    // An empty ContentPathModel is enough here because the UNextContentPlayInfo
                    // case of buildManifestPath reads only uNextPathList, and it gives "" when
                    // that list is empty.
                    val path = buildManifestPath(contentPlayInfo, ContentPathModel())
                    val playbackData = PlaybackData().apply {
                        userAgent = Util.getUserAgent(
                            context,
                            context.getString(R.string.app_name)
                        )
                        drmSchemeType = DRMSchemeType.WIDEVINE
                        manifestPath = path
                        val ssaiModel = contentPlayInfo.uNextPathList.firstOrNull()
                        licenseServerURL = ssaiModel?.acquisitionUrl ?: ""
                        this.startPosition = playbackStartPosition
                        startWindow = 0
                        this.startAutoPlay = startAutoPlay
                        this.dvrStartTime = 0
                        isLive = true
                        isDebug = false
                    }

                    val isOfflineMode = !contentPlayInfo.streaming

                    var mexoPlayer = RTVExoPlayer(
                        context = context,
                        playbackData = playbackData,
                        cachedState = isOfflineMode,
                        mDownloadCache = downloadManager?.downloadCache,
                        mOfflineStreamKeys = contentPlayInfo.run {
                            if (streaming && manifestUrl.isEmpty()) {
                                emptyList()
                            } else {
                                downloadManager?.downloadTracker?.getStreamKeys(Uri.parse(manifestUrl))
                                    ?: emptyList()
                            }
                        },
                        adEventListener = adScheduler,
                    )

                    adViewProvider?.let {
                        mexoPlayer.setPlayerView(it)
                    }

                    if (prepare) {
                        mexoPlayer.onPrepare(context)
                    }
                    if (mute) {
                        mexoPlayer.setMute()
                    }
                    return mexoPlayer
                } else {
                    throw InvalidParameterException(
                        "contentPlayInfo type should be a " +
                                "UNextContentPlayInfo."
                    )
                }
            }
            // Built exactly as in the first branch, including the split between deferred and
            // immediate Valnora setup; only the type test differs.
            isReLivePlayer(contentPlayInfo) -> {
                val playbackData =
                    buildPlaybackData(
                        context,
                        contentPlayInfo,
                        startPosition,
                        startAutoPlay,
                        dvrStartTime,
                        fallBackPlayback
                    )

                val isOfflineMode = !contentPlayInfo.streaming

                var mexoPlayer = RTVExoPlayer(
                    context = context,
                    playbackData = playbackData,
                    cachedState = isOfflineMode,
                    mDownloadCache = downloadManager?.downloadCache,
                    mOfflineStreamKeys = contentPlayInfo.run {
                        if (streaming && manifestUrl.isEmpty()) {
                            emptyList()
                        } else {
                            downloadManager?.downloadTracker?.getStreamKeys(Uri.parse(manifestUrl))
                                ?: emptyList()
                        }
                    },
                    adEventListener = adScheduler,
                    onValnoraSetupCallback = {
                        if (playbackData.adsPath.isNotEmpty() || playbackData.ssaiAssetKey.isNotEmpty()) {
                            valnoraSetupListener?.setup(it)
                        }
                    },
                    onCreateSSAIPlayerListener = onSSAIPlayerCallBack
                )

                // This is the opposite of the callback condition above, so exactly one of the two
                // setup paths applies to a given playbackData.
                if (playbackData.adsPath.isEmpty() && playbackData.ssaiAssetKey.isEmpty()) {
                    valnoraSetupListener?.setup(mexoPlayer)
                }

                adViewProvider?.let {
                    mexoPlayer.setPlayerView(it)
                }

                if (prepare) {
                    mexoPlayer.onPrepare(context)
                }

                if (mute) {
                    mexoPlayer.setMute()
                }

                return mexoPlayer
            }
            else -> {
                // Reached for any ContentPlayInfo that matches none of the three type checks
                // above.
                throw InvalidParameterException("there is no PlaybackInfoType")
            }
        }
    }

    /**
     * Also decides, together with isReLivePlayer, whether buildManifestPath reads paths from the
     * ContentPathModel.
     */
    private fun isRTVExoPlayer(contentPlayInfo: ContentPlayInfo): Boolean {
        return contentPlayInfo is RTVContentPlayInfo ||
                contentPlayInfo is PLContentPlayInfo
    }

    private fun isReLivePlayer(contentPlayInfo: ContentPlayInfo): Boolean {
        return contentPlayInfo is NewLivePlayInfo
    }

    private fun buildPlaybackData(
        context: Context,
        info: ContentPlayInfo,
        startPosition: Long,
        startAutoPlay: Boolean,
        dvrStartTime: Long,
        fallBackPlayback: Boolean
    ): PlaybackData {
        // The selected path supplies the Widevine license URL and token, the platform type, the
        // item id and the manifest paths used below.
        val sourcePath = ContentPlayInfoDataHelper.selectContentPath(context, info)
        val licenseUrlModel = sourcePath.wideVineModel.licenseUrl
        val licenseUrlToken = sourcePath.wideVineModel.drmToken ?: ""
        // Example: a trailer is always CLEARTEXT; offline content is PLAYREADY; streaming content
        // with both a license URL and a token is WIDEVINE; streaming content missing either one
        // falls back to PLAYREADY.
        val drmType = when {
            info.isTrailer -> DRMSchemeType.CLEARTEXT
            !info.streaming -> DRMSchemeType.PLAYREADY
            licenseUrlModel.isNotEmpty() && licenseUrlToken.isNotEmpty() -> DRMSchemeType.WIDEVINE
            else -> DRMSchemeType.PLAYREADY
        }

        val path = buildManifestPath(info, sourcePath)
        val resolveStartPosition = resolveStartPosition(startPosition, info)

        val sharePreference = RTVSharedPreference.getOrCreateInstance(context)
        // Used as the license server only when the path lacks the Widevine URL and token pair.
        val licenseUrl = Const.URL_LICENSE

        // PlayLicence API access token
        val token = sharePreference.accessToken

        // Non-empty only when both the Widevine URL and the token are present, matching the
        // WIDEVINE case of drmType.
        val playbackLicenseToken =
            if (licenseUrlModel.isNotEmpty() && licenseUrlToken.isNotEmpty()) {
                licenseUrlToken
            } else {
                ""
            }

        // If the pair is incomplete, custom data is built from the streaming flag, the stored
        // access token, the resolution and the path's itemId. Otherwise the Widevine token itself
        // becomes the DRM token.
        val customData = if (licenseUrlModel.isEmpty() || playbackLicenseToken.isEmpty()) {
            StringUtils.createLicenseCustomData(
                info.streaming,
                token,
                info.resolution,
                sourcePath.itemId
            )
        } else {
            playbackLicenseToken
        }

        return PlaybackData().apply {
            userAgent = Util.getUserAgent(
                context,
                context.getString(R.string.app_name)
            )
            drmSchemeType = drmType
            manifestPath = path
            // Follows the same pair test as drmType, so a WIDEVINE scheme is always paired with
            // the path's own license URL.
            licenseServerURL = if (licenseUrlModel.isNotEmpty() && licenseUrlToken.isNotEmpty()) {
                licenseUrlModel
            } else licenseUrl
            // For beginning-live DVR content with no positive resolved position, playback starts
            // at dvrStartTime scaled by 1000, so 90 becomes 90000. A positive resolved position is
            // kept unchanged.
            this.startPosition = if (info.isBeginningLive && info.isDVRContent) {
                if (resolveStartPosition == 0L || resolveStartPosition <= 0L) {
                    dvrStartTime * 1000
                } else {
                    resolveStartPosition
                }
            } else {
                resolveStartPosition
            }
            // Window 0 is forced for web free films, immediate VOD and beginning-live DVR content.
            // All other content leaves the window as C.INDEX_UNSET.
            startWindow = if (
                info.isWebFreeFilm() ||
                info.isImmediatelyVOD ||
                (info.isBeginningLive && info.isDVRContent)
            ) {
                0
            } else {
                C.INDEX_UNSET
            }
            // The bitrate range comes from the filter name that BitrateHelper returns for this
            // context.
            selectBitrate = BitrateRange
                .getBitrateRangeFromFilterName(BitrateHelper.getBitrate(context))
            playbackSpeed = info.playbackSpeed
            this.startAutoPlay = startAutoPlay
            // The null check covers a null result from createLicenseCustomData.
            drmToken = customData ?: ""
            isLive = info.isLive
            isDebug = false
            // The unscaled value is kept here as well, even though it was already used to derive
            // startPosition above.
            this.dvrStartTime = dvrStartTime
            isDVRContent = info.isDVRContent
            // Only live content with an ad tag gets extra query parameters. Any exception while
            // building the URL yields an empty adsPath, which also moves Valnora setup to the
            // immediate path in createPlayer.
            adsPath = if (info.isLive && info.playAdsInfoModel.adTagUrl.isNotEmpty()) {

                // The builder adds a fixed ad unit and a game custom parameter to the live ad tag,
                // and an exception from any of these steps gives "".
                try {
                    val uri = Uri.parse(info.playAdsInfoModel.adTagUrl)
                        .buildUpon()
                        .appendQueryParameter(
                            "cust_params",
                            "game=" + info.playAdsInfoModel.gameName
                        )
                        .appendQueryParameter(
                            "iu",
                            "/0000/SampleChannel/Android/Live_Preroll"
                        )

                    // The pvid and pvid_s parameters are appended only when AppSetUtil holds
                    // non-empty values.
                    if (!AppSetUtil.appSetId.isNullOrEmpty()) {
                        uri.appendQueryParameter("pvid", AppSetUtil.appSetId)
                    }

                    if (!AppSetUtil.appScope.isNullOrEmpty()) {
                        uri.appendQueryParameter("pvid_s", AppSetUtil.appScope)
                    }

                    uri.appendQueryParameter(
                        "url", "https%3A%2F%2Fsports.video.example%2Fchannel%2F"
                    )

                    val adTagUrl = uri.build().toString()
                    adTagUrl
                } catch (exception: Exception) {
                    ""
                }
            } else {
                // Content that is not live, or live content with an empty ad tag, passes adTagUrl
                // through unchanged, which may be "".
                info.playAdsInfoModel.adTagUrl
            }

            // True only when the DRM asset key is empty and the no-DRM key is present. It selects
            // both the asset key and the fallback manifest type below.
            isNoDrmSsaiContent = info.playAdsInfoModel.drmSsaiAssetKey.isEmpty() &&
                    info.playAdsInfoModel.noDrmSsaiAssetKey.isNotEmpty()
            if (info.playAdsInfoModel.isSsai) {
                // Bitrates come from the only path when there is exactly one. With several paths
                // they come from the path whose attribute matches info.attribute. An empty path
                // list, an empty attribute or no match gives an empty list.
                val bitrates = if (info.pathList.isNotEmpty()) {
                    if (info.pathList.size == 1) {
                        info.pathList[0].bitrateList
                    } else if (info.attribute.isNotEmpty()) {
                        info.pathList.firstOrNull {
                            it.attribute == info.attribute
                        }?.bitrateList
                    } else {
                        null
                    }
                } else {
                    null
                }?.map { it.value } ?: listOf()

                val platformType = sourcePath.platformType
                // On AWS the minimum is 0. Elsewhere the smallest bitrate times 1000 is mapped to
                // its range minimum, so 800 looks up 800000. An empty list or an unmapped value
                // falls back to the 400K minimum.
                val min = if (platformType == StreamingPlatformType.AWS.type) {
                    0
                } else {
                    bitrates.minOrNull()?.let {
                        BitrateRange.getBitrateRange(it * 1000)?.min
                    } ?: BitrateRange.BITRATE_400K.min
                }

                // On AWS the maximum is fixed at 12000000 for tablets and 8000000 otherwise.
                // Elsewhere the largest bitrate is mapped the same way, falling back to the 6M
                // maximum on tablets and the 4M maximum otherwise.
                val max = if (platformType == StreamingPlatformType.AWS.type) {
                    if (DeviceUtils.isTablet(context)) {
                        12000000
                    } else 8000000
                } else {
                    bitrates.maxOrNull()?.let {
                        BitrateRange.getBitrateRange(it * 1000)?.max
                    } ?: if (DeviceUtils.isTablet(context)) {
                        BitrateRange.BITRATE_6M.max
                    } else BitrateRange.BITRATE_4M.max
                }

                ssaiFallbackContentType = VideoDistributionType.HLS.type
                // The HLS_AES case of buildManifestPath falls back to pathHls when the AES path is
                // empty, so the fallback URL is never the DASH path.
                ssaiFallbackUrl = buildManifestPath(
                    info,
                    sourcePath,
                    contentPathType = if (isNoDrmSsaiContent) {
                        ContentPathType.HLS
                    } else ContentPathType.HLS_AES
                )

                videoDistributionType = VideoDistributionType.HLS
                ssaiAssetKey = if (isNoDrmSsaiContent) {
                    info.playAdsInfoModel.noDrmSsaiAssetKey
                } else {
                    info.playAdsInfoModel.drmSsaiAssetKey
                }
                // The same min:max pair appears both inside cust_params and as its own dai-sr
                // entry; an AWS phone, for example, gives "0:8000000".
                adTagParameters = mutableMapOf(
                    "iu" to "/0000/SampleChannel/Android/Live",
                    "cust_params" to
                            "game=${info.playAdsInfoModel.gameName}&dai-sr=$min:$max",
                    "dai-sr" to "$min:$max",
                    "url" to "https%3A%2F%2Fvideo.example",
                    "description_url" to "https://video.example"
                )
            }

            // The display name stored in preferences takes precedence over the track marked as
            // default.
            val multiAudioTrackSettings = sharePreference.multiAudioTrack

            // With exactly one path its tracks are used; otherwise the path whose attribute
            // matches is used, and an empty list gives null. The matching rule then tries the
            // stored name first and the default track second, and with neither found the language
            // is "".
            val audios = if (info.pathList.size != 1) {
                info.pathList.firstOrNull {
                    it.attribute == info.attribute
                }?.audioTracks
            } else {
                info.pathList[0].audioTracks
            }?.let {
                it.firstOrNull { track ->
                    track.dispName == multiAudioTrackSettings
                } ?: it.firstOrNull {
                    track -> track.default
                }
            }


            language = audios?.trackName ?: ""

            // Taken from the first path in info.pathList, not from sourcePath, and "" when the
            // list is empty.
            itemId = info.pathList.run {
                if (isNotEmpty()) get(0).itemId else ""
            }

            // Precedence: the content's aesToken, then the path's amsToken, then the access token
            // stored in shared preferences.
            apiAccessToken = if (info.aesToken.isNotEmpty()) {
                info.aesToken
            } else {
                if (
                    !sourcePath.aesModel.amsToken.isNullOrEmpty()
                ) {
                    sourcePath.aesModel.amsToken
                } else {
                    RTVSharedPreference.getOrCreateInstance(
                        context
                    ).accessToken
                }
            }
            AppLogger.log("ssai_assetkey=${ssaiAssetKey}")

            isFallbackPlayback = fallBackPlayback

            // The platform type string is matched against StreamingPlatformType.type. A null type
            // or no match uses the AMS header.
            authorizationHeader = sourcePath.platformType
                ?.run {
                    StreamingPlatformType.values()
                        .firstOrNull {
                            it.type == this
                        }?.let {
                            it.authorizationHeader
                        }
                }
                ?: StreamingPlatformType.AMS.authorizationHeader

            streamingPlatformType = sourcePath.platformType
        }
    }

    /**
     * DASH is the default path type. For UNextContentPlayInfo the first entry's path is returned
     * and contentPath is ignored, and any other type gives "".
     */
    fun buildManifestPath(
        contentPlayInfo: ContentPlayInfo,
        contentPath: ContentPathModel,
        contentPathType: ContentPathType = ContentPathType.DASH
    ) = with(contentPlayInfo) {
        if (isRTVExoPlayer(this) || isReLivePlayer(this)) {
            val path = when (contentPathType) {
                ContentPathType.HLS -> contentPath.pathHls
                ContentPathType.HLS_AES ->
                    contentPath.pathHlsAes.let {
                        if (it.isNotEmpty()) {
                            it
                        } else {
                            contentPath.pathHls
                        }
                    }
                else -> {
                    contentPath.pathDash
                }
            }

            // The inning filter applies only to live PLContentPlayInfo that is neither immediate
            // VOD nor DVR, has inningPlayback set and has a non-empty filter name. Every
            // filter=value group has ";name" added, so "filter=abc" with name "inn1" becomes
            // "filter=abc;inn1".
            if (
                !isImmediatelyVOD &&
                !isDVRContent &&
                this is PLContentPlayInfo &&
                this.inningPlayback
            ) {
                // append the inning filter to the path's filter parameter
                this.inningFilterName.run {
                    if (isNotEmpty())
                        path.replace("(filter=[^(),\\?]+)".toRegex(), "\$1;$this")
                    else path
                }
            } else path
        } else if (this is UNextContentPlayInfo) {
            this.uNextPathList.firstOrNull()?.path ?: ""
        } else {
            ""
        }
    }

    /**
     * A non-zero startPosition is returned as is, negative values included. A zero value becomes
     * the stored resume position converted from seconds, so 75 gives 75000 ms, and any exception
     * while reading it gives 0.
     */
    fun resolveStartPosition(
        startPosition: Long,
        contentPlayInfo: ContentPlayInfo
    ) = if (startPosition == 0L) {
        try {
            val resumePosition = if (contentPlayInfo is UNextContentPlayInfo) {
                contentPlayInfo.uNextResumeModel.position
            } else {
                contentPlayInfo.resumeModel.position
            }
            TimeUnit.SECONDS.toMillis(resumePosition)
        } catch (e: Exception) {
            0L
        }
    } else startPosition
}
