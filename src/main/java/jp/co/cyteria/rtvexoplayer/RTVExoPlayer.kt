/*
 * Wraps an ExoPlayer SimpleExoPlayer so that a PlaybackData description can be played with
 * optional DRM, client-side IMA ads or server-side (DAI) ad insertion, and reports progress,
 * buffering, tracks and errors to an RTVExoPlayerListener. The constructor builds the bandwidth
 * meter, track selector and player. onPrepare then takes one of two paths. The SSAI path asks
 * RTVDaiAdsWrapper for a stream URL and finishes in preparePlayerForSSAI. The other path builds a
 * media source directly, with or without an ads or DAI loader. Player callbacks set the shared
 * mInitialized and mBufferingStart flags, which gate seeking, position queries and buffering
 * notifications. A main-thread timeout re-runs SSAI preparation until playback reaches READY, and
 * release or releaseAll tear everything down.
 */
package jp.co.cyteria.rtvexoplayer

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.obmelia.drmagent.exoplayer.MediaPlayerHelper

import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import jp.co.cyteria.rtvexoplayer.altexo.hls.HlsManifest
import jp.co.cyteria.rtvexoplayer.data.PlaybackData
import jp.co.cyteria.rtvexoplayer.data.TrackFormat
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.DRMSchemeType
import jp.co.cyteria.rtvexoplayer.enums.PlayerControlEvent
import jp.co.cyteria.rtvexoplayer.enums.VideoDistributionType
import jp.co.cyteria.rtvexoplayer.helper.AudioTrackSelectHelper
import jp.co.cyteria.rtvexoplayer.helper.BitrateSettingHelper
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper.createDefaultHttpDataSourceFactory
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper.createHttpMediaDrmCallback
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper.createLoadControl
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper.createMedeaDataSourceFactory
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper.createMediaPlayerHelper
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper.createMediaSource
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper.getDRMSchemeName
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper.getDrmUuid
import jp.co.cyteria.rtvexoplayer.listener.DebugInfo
import jp.co.cyteria.rtvexoplayer.listener.RTVExoPlayerListener

/**
 * The constructor can throw UnsupportedDrmException because init builds the DRM session manager.
 * cachedState only reaches MediaPlayerHelper.setCachedState. mDownloadCache and mOfflineStreamKeys
 * are forwarded to every createMediaSource call. onValnoraSetupCallback fires when the DAI wrapper
 * is first built and on every initializeAdsMediaSource run. onCreateSSAIPlayerListener is told
 * once preparePlayerForSSAI has called prepare.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class RTVExoPlayer @Throws(UnsupportedDrmException::class) constructor(
        context: Context,
        playbackData: PlaybackData,
        cachedState : Boolean = false,
        internal val mDownloadCache: Cache?,
        internal val mOfflineStreamKeys: List<StreamKey> = emptyList(),
        val adEventListener: AdEvent.AdEventListener? = null,
        val onValnoraSetupCallback: ((RTVExoPlayer) -> Unit)? = null,
        val onCreateSSAIPlayerListener: OnCreateSSAIPlayerListener? = null
) : Player.EventListener, VideoListener {

    companion object {
        private const val REQUEST_PROPERTY_KEY = "Authorization"
        /**
         * This counts consecutive onTimelineChanged calls in retryPlayerIfNeeded, not seconds.
         */
        private const val BUFFERING_TIMEOUT = 5
        /**
         * This string is placed between the video height and the bitrate string, so a 720-line
         * track is labelled "720p-" followed by the BitrateRange text.
         */
        private const val BITRATE_DISPLAY_VALUE = "p-"
        /**
         * This is the delay in milliseconds before onDaiTimeoutElapsed runs, so 30 seconds after
         * each SSAI prepare.
         */
        private const val DAI_REQUEST_TIMEOUT = 30000L
        /**
         * The number of SSAI re-preparations allowed before onDaiPlaybackError is reported.
         */
        private const val DAI_RETRY_MAX_COUNT = 5

        /**
         * Reports the video frame rate measured from the rendered output buffer count.
         */
        private fun reportFrameRate(exoPlayer: SimpleExoPlayer, player: RTVExoPlayer) {
            // The counters are null while no video decoder exists, so nothing is reported then.
            val counters = exoPlayer.videoDecoderCounters
            counters?.let {
                val frameCount = it.renderedOutputBufferCount
                if (frameCount > 0) {
                    val currentTime = System.currentTimeMillis()
                    val timeDiff = currentTime - player.previousTime
                    val frameDiff = frameCount - player.previousFrame
                    // The rate is frames per second over the interval since the last report.
                    // Example: 60 more frames over 1000 ms gives 1000 * 60 / 1000 = 60.0.
                    val frameRate = 1000 * frameDiff / timeDiff.toFloat()

                    player.previousTime = currentTime
                    player.previousFrame = frameCount

                    // This runs on the scheduler's own thread, not the main thread, so the
                    // listener is called from a background thread.
                    player.mCallback?.onDebugInfoUpdate(DebugInfo.FpsUpdate(frameRate.toString()))
                }
            }
        }

        /**
         * Schedules reportFrameRate every second on a new single-thread executor. The runnable is
         * created once per player and reused, and the executor is kept so that release can shut it
         * down.
         */
        private fun frameRateChecker(player: RTVExoPlayer, exoPlayer: SimpleExoPlayer) {
            if (player.fpsCheckRunnable == null) {
                player.fpsCheckRunnable = Runnable { reportFrameRate(exoPlayer, player) }
            }
            val fpsChecker = Executors.newSingleThreadScheduledExecutor()
            fpsChecker.scheduleAtFixedRate(player.fpsCheckRunnable, 1, 1, TimeUnit.SECONDS)
            player.fpsChecker = fpsChecker
        }

        // Retries the preparation, or reports an error once the retries are used up, when DAI playback didn't start in time
        private fun onDaiTimeoutElapsed(player: RTVExoPlayer, context: Context) {
            // A stale post does nothing once mIsDaiStarted is false. stopDaiTimeoutChecker clears
            // the flag when playback reaches READY, when an error occurs and on release.
            if (player.mIsDaiStarted) {
                // mDaiRetryCount is not reset by startDaiTimeoutChecker, so it grows across
                // retries. Trace: timeouts one to five raise the count from 0 to 5 and each one
                // re-prepares; the sixth timeout finds 5 >= 5 and reports an error.
                if (player.mDaiRetryCount >= DAI_RETRY_MAX_COUNT) {
                    player.onDaiPlaybackError()
                } else {
                    player.mDaiRetryCount++
                    player.mIsDaiStarted = false
                    player.onPrepare(context)
                }
            }
        }
    }

    /**
     * This value is read when an AdsMediaSource, DaiMediaSource or RTVDaiAdsWrapper is built, so
     * setPlayerView must come before onPrepare for the ad UI to get it.
     */
    private var mPlayerView: AdsLoader.AdViewProvider? = null

    val playerView: AdsLoader.AdViewProvider?
        get() = mPlayerView

    // Bandwidth and Track
    private var prevAudioVol = 1f
    /**
     * Assigned in init before initializePlayer, because the player and every data source factory
     * take this meter.
     */
    lateinit var mBandwidthMeter: DefaultBandwidthMeter
    private lateinit var mAdaptiveFactory: AdaptiveTrackSelection.Factory
    /**
     * Built from mAdaptiveFactory in init, and passed to the player and to the bitrate and audio
     * track helpers.
     */
    lateinit var mTrackSelector: DefaultTrackSelector
    lateinit var mPlayer: SimpleExoPlayer

    // Currently use for DRM only
    private var mMediaPlayerHelper: MediaPlayerHelper? = null
    /**
     * The source last handed to mPlayer.prepare, whether it is plain, wrapped for ads or a DAI
     * source.
     */
    private var mMediaSource: MediaSource? = null

    /**
     * The main-looper handler and the self-reposting runnable behind setProgressUpdatingEnabled;
     * both are created lazily and cleared in releaseAll.
     */
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null

    // For DAI
    private var retryCounter = 0
    /**
     * This object is written back as well as read: startWindow, startPosition, trackFormats,
     * selectBitrate, language and playbackSpeed are updated here and used by the next preparation.
     */
    internal var mPlaybackData: PlaybackData = playbackData
    /**
     * When false and an SSAI asset key is set, onPrepare takes the RTVDaiAdsWrapper path. When
     * true, initializeMediaSource uses initializeSSAIMediaSource, and adsLoader reads mDaiLoader
     * instead of mDaiWrapper.
     */
    private var mUseDaiLoader = false

    /**
     * The state of the SSAI start timeout: the handler and runnable posted by
     * startDaiTimeoutChecker, the retry count, and whether a timeout is pending.
     */
    private var mDaiTimeoutCheckerHandler: Handler? = null
    private var mDaiTimeoutCheckerRunnable: Runnable? = null
    private var mDaiRetryCount = 0
    private var mIsDaiStarted = false

    /**
     * These loaders are created lazily and reused across preparations; release releases them and
     * sets them to null.
     */
    var mAdsLoader: RTVImaAdsLoader? = null
    var mDaiLoader: RTVDaiAdsLoader? = null
    var mDaiWrapper: RTVDaiAdsWrapper? = null

    // Listener
    private var mCallback: RTVExoPlayerListener? = null

    /**
     * The time and rendered-frame count of the last FPS report, used as the base for the next
     * rate.
     */
    private var previousTime: Long = 0
    private var previousFrame = 0
    private var fpsCheckRunnable: Runnable? = null
    private var fpsChecker: ScheduledExecutorService? = null

    /**
     * True from the first STATE_READY after a preparation until changeToUninitialized. Until then
     * seeks are ignored and positions read -1.
     */
    private var mInitialized = false
    /**
     * True only while the last reported playback state was STATE_BUFFERING.
     */
    private var mBufferingStart = false

    private var inMute = false

    /**
     * The user's choice, which overrides mPlaybackData.selectBitrate whenever the track list is
     * rebuilt. It starts as the value supplied in PlaybackData.
     */
    private var userBitrateSetting: BitrateRange? = playbackData.selectBitrate

    // AnalyticsListener for debugging purpose
    private var mAnalyticsListener: AnalyticsListener? = object : AnalyticsListener {

        // Builds a one-line summary of the new decoder input format. Bitrates are shown in kbps by
        // integer division, so 128000 becomes "128kbps".
        override fun onDecoderInputFormatChanged(eventTime: AnalyticsListener.EventTime, trackType: Int, format: Format?) {
            format?.let {
                when (trackType) {
                    C.TRACK_TYPE_AUDIO -> {
                        mCallback?.onDebugInfoUpdate(DebugInfo.AudioTrackUpdate("${it.sampleMimeType}, ${it.codecs}, ${it.channelCount}ch, ${it.sampleRate}hz, ${it.bitrate/1000}kbps"))
                    }
                    C.TRACK_TYPE_VIDEO -> {
                        // An unknown frame rate (Format.NO_VALUE) is shown as "--" instead of
                        // -1.0.
                        val frameRate = if (it.frameRate == Format.NO_VALUE.toFloat()) "--" else it.frameRate
                        mCallback?.onDebugInfoUpdate(DebugInfo.VideoTrackUpdate("${it.sampleMimeType}, ${it.codecs}, ${frameRate}fps, ${it.bitrate/1000}kbps"))
                    }
                }
            }
        }

        // Lists every format of every track group, one per line. With null or empty groups, an
        // empty string is still sent.
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
            val currentTracks = StringBuilder()

            trackGroups?.let {
                for (i in 0 until trackGroups.length) {
                    val trackGroup = trackGroups.get(i)
                    for (j in 0 until trackGroup.length) {
                        currentTracks.append(trackGroup.getFormat(j).codecs + " : " + trackGroup.getFormat(j).bitrate / 1000 + "kbps " + trackGroup.getFormat(j).language + " " + trackGroup.getFormat(j).label + "\n")
                    }
                }
            }
            mCallback?.onDebugInfoUpdate(DebugInfo.TrackListUpdate(currentTracks.toString()))
        }
    }

    init {
        val builder = DefaultBandwidthMeter.Builder(context)
        mBandwidthMeter = builder.build()
        // The listener runs on the main looper and only forwards estimates in debug mode; the
        // meter also drives adaptive track selection.
        mBandwidthMeter.addEventListener(Handler(Looper.getMainLooper()), BandwidthMeter.EventListener { _, _, bitrateEstimate ->
            if (mPlaybackData.isDebug) {
                mCallback?.onBandwidthBitrateChanged(bitrateEstimate)
            }
        })
        mAdaptiveFactory = AdaptiveTrackSelection.Factory()
        mTrackSelector = DefaultTrackSelector(mAdaptiveFactory)
        // This has to come after the meter and track selector exist, since initializePlayer passes
        // both to the factory.
        mPlayer = initializePlayer(context, cachedState)
        // Media/movie audio attributes, with audio focus handling enabled, are set only on API
        // level S and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPlayer.setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build(), true)
        }
        // Registers this class for the player's state, error, track and timeline callbacks that
        // drive mInitialized and mBufferingStart.
        mPlayer.addListener(this)
        mPlayer.playWhenReady = mPlaybackData.startAutoPlay
    }

    //region Prepare and Preparation Helper method
    @Throws(UnsupportedDrmException::class)
    private fun initializePlayer(context: Context, cachedState: Boolean): SimpleExoPlayer {

        // This HTTP factory serves only license requests made through the DRM callback.
        val httpDataSourceFactory = createDefaultHttpDataSourceFactory(
                mPlaybackData.userAgent,
                null,
                mPlaybackData.connectTimeoutMillis,
                mPlaybackData.readTimeoutMillis,
                false
        )
        val callback: HttpMediaDrmCallback = createHttpMediaDrmCallback(
                mPlaybackData.licenseServerURL,
                httpDataSourceFactory
        )

        val personalType = getDRMSchemeName(mPlaybackData.drmSchemeType)
        // The authorization header and DRM token are attached to key requests for every scheme
        // except cleartext.
        if (DRMSchemeType.CLEARTEXT.type != personalType) {
            callback.setKeyRequestProperty(
                    mPlaybackData.authorizationHeader,
                    mPlaybackData.drmToken
            )
        }

        mMediaPlayerHelper = createMediaPlayerHelper(context, mPlaybackData.isDebug)
        mMediaPlayerHelper?.setCachedState(cachedState)

        // This is null if the helper was not created. The same manager goes to both the renderers
        // factory and the player.
        val drmSessionManager: DefaultDrmSessionManager<FrameworkMediaCrypto>? = mMediaPlayerHelper?.getDrmSessionManager(
                callback,
                getDrmUuid(personalType),
                mPlaybackData.licenseServerURL,
                2
        )

        // Buffering thresholds come from PlaybackData through createLoadControl.
        val loadControl = createLoadControl(mPlaybackData)

        return ExoPlayerFactory.newSimpleInstance(context,
                mMediaPlayerHelper?.getRenderersFactory(drmSessionManager),
                mTrackSelector,
                loadControl,
                drmSessionManager,
                mBandwidthMeter)
    }

    /**
     * Prepares server-side ad playback. The player is marked uninitialized, the wrapper is built
     * once and reused across timeout retries, and a new stream listener is attached on each call.
     * request is then issued, and the work continues in preparePlayerForSSAI when the wrapper
     * calls onUrlLoad.
     */
    private fun onPrepareForSSAI(context: Context) {
        changeToUninitialized()
        // mInitialized is false at this point, so this always reports buffering start.
        notifyBufferingStartEnd()

        if (mDaiWrapper == null) {
            val builder = RTVDaiAdsWrapper.Builder(context).setPlayer(mPlayer)
            val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                debugMode = false
                language = "ja"
            }
            mDaiWrapper = builder.setImaSdkSettings(sdkSettings).setAdViewProvider(playerView).setAdEventListener(adEventListener)
                    .setIsFallbackPlayback(mPlaybackData.isFallbackPlayback)
                    .build()
            // This runs only when the wrapper is first built, not on retries that reuse it.
            onValnoraSetupCallback?.invoke(this)
        }

        mDaiWrapper?.videoStreamListener = (object : RTVDaiAdsWrapper.VideoStreamListener {
            override fun onUrlLoad(url: String?) {
                // A null URL from the wrapper falls back to ssaiFallbackUrl.
                val path = url ?: mPlaybackData.ssaiFallbackUrl
                // The type is inferred from the URI path, so a ".m3u8" path gives Util.TYPE_HLS.
                val type = Util.inferContentType(Uri.parse(path))
                preparePlayerForSSAI(context, Uri.parse(path), type)
            }

            // The type given by the wrapper is passed on unchanged and may be null.
            override fun onUrlLoad(url: String?, contentType: Int?) {
                val path = url ?: mPlaybackData.ssaiFallbackUrl
                preparePlayerForSSAI(context, Uri.parse(path), contentType)
            }
        })

        // The fallback URL and content type are handed to the wrapper together with the asset key
        // and ad tag parameters.
        mDaiWrapper?.request(mPlaybackData.ssaiAssetKey,
                fallbackUrl = mPlaybackData.ssaiFallbackUrl,
                fallbackContentType = mPlaybackData.ssaiFallbackContentType,
                adTagParameters = mPlaybackData.adTagParameters
        )
    }

    /**
     * Builds and prepares the source for the stream URL returned by the DAI wrapper, optionally
     * wraps it with client-side ads, resumes at the saved position and arms the SSAI start
     * timeout.
     */
    private fun preparePlayerForSSAI(context: Context, videoUri: Uri, type: Int?) {
        val mediaDataSourceFactory: DataSource.Factory = createMedeaDataSourceFactory(context, mBandwidthMeter,
                createDefaultHttpDataSourceFactory(
                        mPlaybackData.userAgent, mBandwidthMeter
                ), mDownloadCache)
        // HLS URIs go through createMediaSource with the interceptor-enabled HTTP factory. Other
        // types are left to DaiMediaSourceFactory's own handling.
        val mediaSourceFactory = DaiMediaSourceFactory(mediaDataSourceFactory).apply {
            setCustomFactory(Util.TYPE_HLS) { uri ->
                createMediaSource(context, mPlaybackData, mediaDataSourceFactory,
                        createDefaultHttpDataSourceFactory(
                                mPlaybackData.userAgent, mBandwidthMeter,
                                mPlaybackData.httpDataSourceFactoryInterceptor
                        ),
                        uri,
                        mDownloadCache,
                        mOfflineStreamKeys)
            }
        }

        // The analytics listener is added only in debug mode and while releaseAll has not set it
        // to null.
        if (mPlaybackData.isDebug && mAnalyticsListener != null) {
            mPlayer.addAnalyticsListener(mAnalyticsListener!!)
        }

        setProgressUpdatingEnabled(mPlaybackData.isProgressUpdate)

        val daiMediaSource = mediaSourceFactory.createMediaSource(videoUri, type)
        // If the DAI factory returns no source for this URI and type, the source is built from
        // manifestPath through initializeMediaSource instead.
        val sspMediaSource = daiMediaSource ?: initializeMediaSource(context)
        // Client-side ads are layered on only when an ad tag path is set and the DAI source
        // exists. In the fallback case, initializeMediaSource has already handled adsPath.
        mMediaSource = if (mPlaybackData.adsPath.isNotEmpty() && daiMediaSource != null) {
            if (mAdsLoader == null) {
                val builder = RTVImaAdsLoader.Builder(context)
                adEventListener?.let { builder.setAdEventListener(it) }
                val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                    debugMode = false
                    language = "ja"
                }
                builder.setImaSdkSettings(sdkSettings)
                mAdsLoader = builder.buildForAdTag(Uri.parse(mPlaybackData.adsPath))
            }
            val adsMediaSourceFactory = AdsMediaSourceFactory(mediaDataSourceFactory)
            mAdsLoader?.setPlayer(mPlayer)
            mAdsLoader?.let {
                AdsMediaSource(sspMediaSource,
                        adsMediaSourceFactory,
                        it,
                        playerView
                )
            } ?: sspMediaSource
        } else {
            sspMediaSource
        }

        // startWindow equal to C.INDEX_UNSET means there is no saved position, so prepare resets
        // to the default start instead of keeping the seek.
        val haveResumePosition = mPlaybackData.startWindow != C.INDEX_UNSET
        if (haveResumePosition) {
            mPlayer.seekTo(mPlaybackData.startWindow, mPlaybackData.startPosition)
        }
        // Registers for onVideoSizeChanged, which is forwarded to the listener in debug mode.
        mPlayer.addVideoListener(this)
        notifyBufferingStartEnd()
        setPlaybackSpeed(mPlaybackData.playbackSpeed)
        // resetPosition is true only when there is no saved window, and resetState is false, so
        // the seek made above is kept.
        mPlayer.prepare(mMediaSource, !haveResumePosition, false)


        // Fallback playback is not subject to the start timeout and its retries.
        if (!mPlaybackData.isFallbackPlayback) {
            startDaiTimeoutChecker(context)
        }
        onCreateSSAIPlayerListener?.onComplete()
    }


    /**
     * Releases the player and ad loaders before reporting, so the listener receives a generic
     * source error wrapping an empty IOException.
     */
    private fun onDaiPlaybackError() {
        release()
        mCallback?.onPlaybackError(ExoPlaybackException.createForSource(IOException()))
    }

    /**
     * Marks SSAI start as pending and posts onDaiTimeoutElapsed after DAI_REQUEST_TIMEOUT on a new
     * main-looper handler. The runnable is created once and keeps the context given on that first
     * call.
     */
    private fun startDaiTimeoutChecker(context: Context) {
        mIsDaiStarted = true
        mDaiTimeoutCheckerHandler = Handler(Looper.getMainLooper())
        if (mDaiTimeoutCheckerRunnable == null) {
            mDaiTimeoutCheckerRunnable = Runnable { onDaiTimeoutElapsed(this, context) }
        }
        mDaiTimeoutCheckerRunnable?.let { mDaiTimeoutCheckerHandler?.postDelayed(it, DAI_REQUEST_TIMEOUT) }
    }

    /**
     * Resets the retry count, clears the pending flag and drops any posted timeout. It is called
     * on first READY, on player error and on release.
     */
    private fun stopDaiTimeoutChecker() {
        mDaiRetryCount = 0
        mIsDaiStarted = false
        mDaiTimeoutCheckerRunnable?.let { mDaiTimeoutCheckerHandler?.removeCallbacks(it) }
        mDaiTimeoutCheckerHandler?.removeCallbacksAndMessages(null)
        mDaiTimeoutCheckerHandler = null
        mDaiTimeoutCheckerRunnable = null
    }

    /**
     * Chooses between three kinds of source from manifestPath. With the DAI loader enabled and an
     * asset key set, it builds a DaiMediaSource, falling back to a plain source. Otherwise, with
     * an ad tag path set, it builds a plain source wrapped in an AdsMediaSource. Otherwise it
     * builds a plain source.
     */
    private fun initializeMediaSource(context: Context): MediaSource {
        val mediaDataSourceFactory = createMedeaDataSourceFactory(
                context,
                mBandwidthMeter,
                createDefaultHttpDataSourceFactory(
                        mPlaybackData.userAgent,
                        mBandwidthMeter
                ), mDownloadCache)
        val videoUri = Uri.parse(mPlaybackData.manifestPath)

        if (mUseDaiLoader && mPlaybackData.ssaiAssetKey.isNotEmpty()) {
            // initializeSSAIMediaSource returns null only if mDaiLoader is null, and then the
            // plain manifest source is used.
            return initializeSSAIMediaSource(context, mediaDataSourceFactory, mPlaybackData.ssaiAssetKey, fallbackUrl = mPlaybackData.ssaiFallbackUrl, fallbackContentType = mPlaybackData.ssaiFallbackContentType, isFallbackPlayback = mPlaybackData.isFallbackPlayback)
                    ?: createMediaSource(context, mPlaybackData,
                            mediaDataSourceFactory,
                            createDefaultHttpDataSourceFactory(
                                    mPlaybackData.userAgent,
                                    mBandwidthMeter
                            ),
                            videoUri, mDownloadCache, mOfflineStreamKeys)
        } else if (mPlaybackData.adsPath.isNotEmpty()) {
            val mediaSource = createMediaSource(context, mPlaybackData, mediaDataSourceFactory,
                    createDefaultHttpDataSourceFactory(
                            mPlaybackData.userAgent, mBandwidthMeter
                    ), videoUri,
                    cache = mDownloadCache,
                    offlineStreamKeys = mOfflineStreamKeys)
            val sspMediaSource = initializeAdsMediaSource(context, mediaSource, mediaDataSourceFactory, Uri.parse(mPlaybackData.adsPath))
            // If no ads loader exists, the unwrapped source is played.
            return sspMediaSource ?: mediaSource
        }

        return createMediaSource(context, mPlaybackData, mediaDataSourceFactory,
                createDefaultHttpDataSourceFactory(
                        mPlaybackData.userAgent, mBandwidthMeter
                ), videoUri,
                mDownloadCache, mOfflineStreamKeys)
    }

    /**
     * Wraps the content source in an AdsMediaSource driven by the IMA loader for sspPath. The
     * loader is built once and reused, so a later call with a different sspPath keeps the first
     * tag.
     */
    private fun initializeAdsMediaSource(context: Context, mediaSource: MediaSource, dataSourceFactory: DataSource.Factory, sspPath: Uri): MediaSource? {
        if (mAdsLoader == null) {
            val builder = RTVImaAdsLoader.Builder(context)
            adEventListener?.let { builder.setAdEventListener(it) }
            val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                debugMode = false
                language = "ja"
            }
            builder.setImaSdkSettings(sdkSettings)
            mAdsLoader = builder.buildForAdTag(sspPath)
        }

        // Unlike the wrapper path, this callback fires on every call, including later
        // preparations.
        onValnoraSetupCallback?.invoke(this)

        val adsMediaSourceFactory = AdsMediaSourceFactory(dataSourceFactory)
        mAdsLoader?.setPlayer(mPlayer)
        // This returns null only when mAdsLoader is null.
        return mAdsLoader?.let { AdsMediaSource(mediaSource, adsMediaSourceFactory, it, playerView) }
    }

    /**
     * Builds the DAI loader once from the asset key, API key, fallback URL and type, fallback flag
     * and ad tag parameters. Each call creates a new factory whose HLS branch uses the
     * interceptor-enabled HTTP factory, and wraps it in a DaiMediaSource bound to the player and
     * view.
     */
    private fun initializeSSAIMediaSource(context: Context, dataSourceFactory: DataSource.Factory, ssaiAssetKey: String, ssaiApiKey: String = "", fallbackUrl: String?, fallbackContentType: Int?, isFallbackPlayback: Boolean = false): MediaSource? {
        if (mDaiLoader == null) {
            val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                debugMode = false
                language = "ja"
            }

            val builder = RTVDaiAdsLoader.Builder(context)
                    .apply { adEventListener?.let { this.setAdEventListener(it) } }
                    .setImaSdkSettings(imaSdkSettings)
                    .setFallbackUrl(fallbackUrl)
            // The fallback content type and ad tag parameters are set only when they are not null,
            // so the builder keeps its own defaults otherwise.
            fallbackContentType?.let { builder.setFallbackContentType(it) }
            builder.setIsFallbackPlayback(isFallbackPlayback)
            mPlaybackData.adTagParameters?.let { builder.setAdTagParameters(it) }

            mDaiLoader = builder.build(ssaiAssetKey, ssaiApiKey)
        }
        val mediaSourceFactory = DaiMediaSourceFactory(dataSourceFactory)
        mediaSourceFactory.setCustomFactory(Util.TYPE_HLS) { videoUri ->
            createMediaSource(context, mPlaybackData,
                    dataSourceFactory,
                    createDefaultHttpDataSourceFactory(
                            mPlaybackData.userAgent,
                            mBandwidthMeter,
                            mPlaybackData.httpDataSourceFactoryInterceptor
                    ),
                    videoUri,
                    mDownloadCache,
                    mOfflineStreamKeys)
        }
        // The loader is attached to the current player before the source that uses it is returned.
        mDaiLoader?.setPlayer(mPlayer)
        return mDaiLoader?.let { DaiMediaSource(mediaSourceFactory, it, playerView) }
    }
    //endregion

    fun onPrepare(context: Context) {
        // The wrapper-based SSAI path is asynchronous and does not stop the player. The other path
        // stops it, rebuilds the source and calls prepare at once.
        if (mPlaybackData.ssaiAssetKey.isNotEmpty() && !mUseDaiLoader) {
            onPrepareForSSAI(context)
        } else {
            // Stops the player and marks it uninitialized, so the new source starts in a buffering
            // state and the listener hears onStartPlayback again on READY.
            reset()
            if (mPlaybackData.isDebug) {
                mPlayer.addAnalyticsListener(mAnalyticsListener)
            }

            setProgressUpdatingEnabled(mPlaybackData.isProgressUpdate)
            mMediaSource = initializeMediaSource(context)
            // This uses the same resume logic as preparePlayerForSSAI. A saved window set by
            // updateStartPosition or onSeekTo makes prepare keep that position.
            val haveResumePosition = mPlaybackData.startWindow != C.INDEX_UNSET
            if (haveResumePosition) {
                mPlayer.seekTo(mPlaybackData.startWindow, mPlaybackData.startPosition)
            }
            mPlayer.addVideoListener(this)
            // mInitialized is false here after reset, so this reports buffering start.
            notifyBufferingStartEnd()
            setPlaybackSpeed(mPlaybackData.playbackSpeed)
            mPlayer.prepare(mMediaSource, !haveResumePosition, false)
        }
    }

    private fun reset() {
        changeToUninitialized()
        mPlayer.stop()
    }

    /**
     * The buffering-start notification is sent only on the true-to-false change, so repeated calls
     * do not send it again.
     */
    private fun changeToUninitialized() {
        if (mInitialized) {
            mInitialized = false
            notifyBufferingStartEnd()
        }
    }

    /**
     * Seeks are ignored until the first READY. For DVR content, the caller's position is relative
     * to the DVR start: with dvrStartTime 120 s, a seek to 5000 ms goes to 125000. The saved state
     * records the relative 5000.
     */
    fun onSeekTo(position: Long) {
        if (!mInitialized) return
        if (mPlaybackData.isDVRContent) {
            mPlayer.seekTo(dvrStartTime + position)
        } else {
            mPlayer.seekTo(position)
        }
        updateStartPosition()
        mCallback?.onSaveState(position)
    }

    private fun onPlay() {
        // Play takes effect only after initialization and only if playback is not already running.
        if (mInitialized && !isPlaying) {
            mPlayer.playWhenReady = true
        }
    }

    /**
     * The position is saved even when playback was already paused. keepState is passed through to
     * the listener unchanged.
     */
    private fun onPause(keepState: Boolean = false) {
        if (isPlaying) {
            mPlayer.playWhenReady = false
        }
        updateStartPosition()
        mCallback?.onSaveState(mPlayer.currentPosition, keepState)
    }

    /**
     * Buffering start is reported while buffering or before the first READY; buffering end is
     * reported in every other case.
     */
    private fun notifyBufferingStartEnd() {
        if (mBufferingStart || !mInitialized) {
            mCallback?.onBufferingStart()
        } else {
            mCallback?.onBufferingEnd()
        }
    }

    /**
     * Applies only to SSAI playback. It counts consecutive timeline changes that arrive while play
     * is requested and the player is buffering. On the fifth, it resets the count and asks the
     * listener to retry; any other timeline change resets the count to zero.
     */
    private fun retryPlayerIfNeeded() {
        if (mPlaybackData.ssaiAssetKey.isEmpty()) return

        if (!(mPlayer.playWhenReady && mBufferingStart)) {
            retryCounter = 0
        } else {
            retryCounter++
        }

        if (retryCounter >= BUFFERING_TIMEOUT) {
            retryCounter = 0
            mCallback?.onRetryPlaybackStuck()
        }
    }

    //region Setup Player properties method
    private fun setupPlaybackTrackFormats() {
        // Rebuilds mPlaybackData.trackFormats from the first video track group, sorted by bitrate,
        // and then re-applies the bitrate and language selection.
        val trackFormats = mutableListOf<TrackFormat>()
        val trackGroup = getTrackGroup()

        val trackLength = trackGroup?.length ?: 0
        // The list is rebuilt only when the track count differs, and never from an empty group
        // while a list is already stored. Stored 3 and new 0 skips; stored 0 and new 4 rebuilds;
        // stored 3 and new 3 skips.
        if (mPlaybackData.trackFormats.size != trackLength
                && (mPlaybackData.trackFormats.isEmpty() || trackLength != 0)
        ) {
            // For SSAI or HLS playback, 200000 is taken off each format's bitrate before it is
            // stored. A 2,200,000 bps track becomes 2,000,000.
            val subtractedBitrate =
                    if ((mPlaybackData.ssaiAssetKey.isNotEmpty() || mPlaybackData.videoDistributionType == VideoDistributionType.HLS)) 200000 else 0

            for (i in 0 until trackLength) {
                val trackFormat = TrackFormat()
                val format = trackGroup?.getFormat(i)
                trackFormat.trackIndex = i
                trackFormat.bitrate = format?.bitrate?.minus(subtractedBitrate) ?: -1
                // The label is the format height, then "p-", then the bitrate string, for example
                // "720p-" followed by the BitrateRange text for the adjusted bitrate.
                trackFormat.displayValue = "${format?.height}$BITRATE_DISPLAY_VALUE${BitrateRange.getBitrateString(trackFormat.bitrate.toLong())}"
                trackFormats.add(trackFormat)
            }

            if (trackFormats.size > 1) {
                // Sorting changes the list order only; trackIndex keeps each format's position
                // within the group.
                trackFormats.sortBy { it.bitrate }
            }

            mPlaybackData.trackFormats = trackFormats

            // A user setting overrides the stored selection before it is applied, so a choice made
            // with updateUserBitrateSetting takes effect at the next rebuild.
            userBitrateSetting?.let { mPlaybackData.selectBitrate = it }
            selectBitrateQuality(mPlaybackData.selectBitrate)
        }
    }

    /**
     * Returns the first track group of the video renderer, or null when no tracks are mapped yet
     * or that renderer has no groups.
     */
    private fun getTrackGroup(): TrackGroup? {
        val trackInfo = mTrackSelector.currentMappedTrackInfo
        val trackGroups = trackInfo?.getTrackGroups(videoRendererIndex)
        return if (trackGroups != null && !trackGroups.isEmpty) {
            trackGroups.get(0)
        } else {
            null
        }
    }

    /**
     * Picks the last renderer that has track groups and is of video type. It falls back to 0 when
     * none match or nothing is mapped yet.
     */
    private val videoRendererIndex: Int
        get() {
            var videoRendererIndex = 0
            val trackInfo = mTrackSelector.currentMappedTrackInfo
            val rendererCount = trackInfo?.rendererCount ?: 0
            for (i in 0 until rendererCount) {
                if ((trackInfo?.getTrackGroups(i)?.length ?: 0) == 0) {
                    continue
                }
                if (mPlayer.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    videoRendererIndex = i
                }
            }
            return videoRendererIndex
        }

    /**
     * The chosen label is stored so that selectBitrateQuality can re-apply it after each bitrate
     * change.
     */
    private fun selectLanguage(language: String) {
        mPlaybackData.language = language
        AudioTrackSelectHelper.setupAudioTrackByLabel(mPlayer, mTrackSelector, language)
    }
    //endregion

    //region Query Property of Player
    val currentPosition: Long
        get() = if (mInitialized) {
            // Returns -1 before the first READY. DVR content reports the position relative to
            // dvrStartTime, mirroring onSeekTo.
            if (mPlaybackData.isDVRContent) {
                mPlayer.currentPosition - dvrStartTime
            } else {
                mPlayer.currentPosition
            }
        } else {
            -1
        }

    /**
     * This is the unadjusted player position, with no DVR offset; it is -1 before initialization.
     */
    val rawCurrentPosition: Long
        get() = if (mInitialized) mPlayer.currentPosition else -1

    val duration: Long
        get() = if (mInitialized) {
            // For DVR content the duration is measured from the DVR start, so a 600000 ms window
            // with a 120 s start reads 480000.
            if (mPlaybackData.isDVRContent) {
                mPlayer.duration - dvrStartTime
            } else {
                mPlayer.duration
            }
        } else {
            -1
        }

    /**
     * dvrStartTime is stored in seconds and converted to milliseconds here, so 90 becomes 90000.
     */
    val dvrStartTime: Long
        get() = mPlaybackData.dvrStartTime * 1000

    /**
     * Any pending tick is removed first, so calling this again never runs two loops at once. When
     * enabled, the runnable posts the current position on the main looper and reposts itself every
     * currentPosDelayTimeMillis.
     */
    fun setProgressUpdatingEnabled(progressUpdatingEnabled: Boolean) {
        if (mRunnable != null) {
            mHandler?.removeCallbacks(mRunnable!!)
        }

        if (!progressUpdatingEnabled) {
            return
        }

        val handler = mHandler ?: Handler(Looper.getMainLooper())
        mHandler = handler

        if (mRunnable == null) {
            mRunnable = object : Runnable {
                override fun run() {
                    mCallback?.onCurrentPositionChanged(currentPosition)
                    mHandler?.postDelayed(this, mPlaybackData.currentPosDelayTimeMillis.toLong())
                }
            }
        }

        // The first tick fires after one delay, not immediately.
        mHandler?.postDelayed(mRunnable!!, mPlaybackData.currentPosDelayTimeMillis.toLong())
    }

    val audioTrackLabel: String?
        get() = mPlayer.audioFormat?.label

    val isInitialized: Boolean
        get() = mInitialized

    /**
     * This is true only when initialized, READY and play requested. While buffering it is false
     * even if play is requested.
     */
    val isPlaying: Boolean
        get() = mInitialized && mPlayer.playbackState == Player.STATE_READY && mPlayer.playWhenReady

    val isBuffering: Boolean
        get() = mBufferingStart

    val isInMute: Boolean
        get() = inMute

    val currentSpeed: Float
        get() = mPlayer.playbackParameters.speed

    /**
     * Prefers the client-side IMA loader. Otherwise it returns the DAI loader's or the DAI
     * wrapper's SDK loader, depending on mUseDaiLoader.
     */
    val adsLoader: com.google.ads.interactivemedia.v3.api.AdsLoader?
        get() {
            var sdkAdsLoader: com.google.ads.interactivemedia.v3.api.AdsLoader? = mAdsLoader?.adsLoader
            if (sdkAdsLoader == null) {
                sdkAdsLoader = if (mUseDaiLoader) {
                    mDaiLoader?.adsLoader
                } else {
                    mDaiWrapper?.adsLoader
                }
            }
            return sdkAdsLoader
        }

    val bitrateRange: BitrateRange
        get() {
            return mPlaybackData.selectBitrate
        }
    //endregion

    fun setPlayerView(playerView: AdsLoader.AdViewProvider) {
        // This must be set before onPrepare, because ad sources read the view when they are built.
        mPlayerView = playerView
    }

    fun setRTVExoPlayerListener(callback: RTVExoPlayerListener?) {
        mCallback = callback
    }

    /**
     * Writes the current window and position into mPlaybackData, so the next onPrepare resumes
     * from there.
     */
    fun updateStartPosition() {
        mPlaybackData.startWindow = mPlayer.currentWindowIndex
        mPlaybackData.startPosition = mPlayer.currentPosition
    }

    /**
     * Only stored here; it is applied the next time setupPlaybackTrackFormats rebuilds the track
     * list.
     */
    fun updateUserBitrateSetting(bitrate: BitrateRange) {
        userBitrateSetting = bitrate
    }

    fun setMute() {
        // The guard keeps a second mute from overwriting the saved volume with 0.
        if (!inMute) {
            prevAudioVol = mPlayer.volume
            mPlayer.volume = 0F
            inMute = true
        }
    }

    fun setUnMute() {
        if (inMute) {
            mPlayer.volume = prevAudioVol
            inMute = false
        }
    }

    /**
     * The speed is stored in mPlaybackData so that each preparation re-applies it.
     */
    fun setPlaybackSpeed(newSpeed: Float) {
        val newParams = PlaybackParameters(newSpeed)
        mPlaybackData.playbackSpeed = newSpeed
        mPlayer.playbackParameters = newParams
    }

    fun selectBitrateQuality(selectBitrate: BitrateRange) {
        // Applying a bitrate can reset track parameters, so a stored language is re-applied
        // afterwards.
        BitrateSettingHelper.setupBitrate(mPlayer, mTrackSelector, mPlaybackData, selectBitrate)
        if (mPlaybackData.language.isNotEmpty()) {
            selectLanguage(mPlaybackData.language)
        }
    }

    fun execute(event: PlayerControlEvent) {
        // While an ad plays, only events that report themselves as controllable during ads are
        // handled; the rest are dropped.
        if (mPlayer.isPlayingAd && !event.isControllableEventWhilePlayingAd()) {
            return
        }

        when (event) {
            is PlayerControlEvent.Play -> onPlay()
            is PlayerControlEvent.Pause -> onPause()
            is PlayerControlEvent.Seek -> onSeekTo(event.positionInMs)
            is PlayerControlEvent.ChangeSpeed -> setPlaybackSpeed(event.speed)
            is PlayerControlEvent.ChangeBitrate -> selectBitrateQuality(event.bitrateRange)
            is PlayerControlEvent.ChangeLanguage -> selectLanguage(event.trackLabel)
        }
    }

    /**
     * Does everything release does, then drops the view, helper, analytics listener and callback,
     * stops progress updates and clears the user bitrate choice.
     */
    fun releaseAll() {
        release()
        mPlayerView = null
        mMediaPlayerHelper = null
        mAnalyticsListener = null
        mCallback = null
        if (mRunnable != null) {
            mHandler?.removeCallbacks(mRunnable!!)
        }
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        mRunnable = null

        userBitrateSetting = null
    }

    fun release() {
        // The FPS executor is shut down first so that no report runs against a released player.
        fpsChecker?.shutdownNow()

        // The listener hears buffering start here if playback had been initialized.
        changeToUninitialized()

        mPlayer.release()

        mAdsLoader?.release()
        mDaiLoader?.release()
        mDaiWrapper?.release()

        // The loaders are set to null so that any later preparation builds new ones.
        mAdsLoader = null
        mDaiLoader = null
        mDaiWrapper = null

        if (mPlaybackData.isDebug && mAnalyticsListener != null) {
            mPlayer.removeAnalyticsListener(mAnalyticsListener!!)
        }

        // Cancels any pending SSAI timeout, so it cannot re-prepare after release.
        stopDaiTimeoutChecker()
    }

    //region OVERRIDED Exoplayer2 EventListener method
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The flag is cleared on every state change, so only STATE_BUFFERING sets it again.
        mBufferingStart = false
        when (playbackState) {
            Player.STATE_BUFFERING -> mBufferingStart = true
            // onStartPlayback fires once per preparation, on the first READY. It also ends the
            // SSAI start timeout and resets the retry count.
            Player.STATE_READY -> if (!mInitialized) {
                mInitialized = true
                stopDaiTimeoutChecker()
                mCallback?.onStartPlayback()
            }
            Player.STATE_ENDED -> {
                mCallback?.onPlayEnd()
                // On completion the saved position is reset to 0 with keepState true.
                mCallback?.onSaveState(0, true)
            }
        }
        notifyBufferingStartEnd()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // An error ends the SSAI timeout, so no retry runs after it is reported.
        stopDaiTimeoutChecker()

        mCallback?.onPlaybackError(error)
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
        // Each track change may rebuild the bitrate list; see the rebuild condition in
        // setupPlaybackTrackFormats.
        setupPlaybackTrackFormats()
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        if (mPlaybackData.isDebug) {
            // A DashManifest is reported as DASH and an HlsManifest as HLS; any other manifest,
            // including null, is reported as SMOOTH.
            val streamingType: String = if (manifest is DashManifest) {
                VideoDistributionType.DASH.name
            } else if (manifest is HlsManifest) {
                VideoDistributionType.HLS.name
            } else {
                VideoDistributionType.SMOOTH.name
            }

            // Schemes other than PlayReady and Widevine are reported as cleartext.
            val schemeName: String = when (mPlaybackData.drmSchemeType) {
                DRMSchemeType.PLAYREADY -> {
                    DRMSchemeType.PLAYREADY.type
                }
                DRMSchemeType.WIDEVINE -> {
                    DRMSchemeType.WIDEVINE.type
                }
                else -> {
                    DRMSchemeType.CLEARTEXT.type
                }
            }

            mCallback?.onTimelineChanged(streamingType, mPlaybackData.manifestPath, schemeName)
        }

        // The stuck-buffer check runs on every timeline change, and the reported duration is -1
        // until initialization.
        retryPlayerIfNeeded()
        mCallback?.onDurationChanged(duration)
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        if (mPlaybackData.isDebug) {
            // Size changes are forwarded only in debug mode.
            mCallback?.onVideoSizeChanged(width, height)
        }
    }
    //endregion

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    /**
     * These events are not used; buffering, readiness and errors are tracked only through
     * onPlayerStateChanged and onPlayerError.
     */
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onSeekProcessed() {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }
}
