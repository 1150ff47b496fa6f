/*
 * Drives playback on a Cast receiver for the app's player and relays receiver events back through
 * CastPlayerListener. A caller hands over content with loadContent, then connectCast (directly or
 * through registerSessionListener) wires up the session. It restores volume and mute, attaches
 * message callbacks and calls loadCastMedia once the local ExoPlayer reports it is initialized.
 * loadCastMedia loads media only when the receiver is not already showing it, then queues or
 * prunes child contents, and failed queue operations are retried on the main looper. Commands go
 * out as JSON on one custom namespace, and flags keep listener registration from doubling until
 * resetCastSession or disconnectCastWithReason clears them.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.images.WebImage
import logging.AppLogger
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerInitializeListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPathModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.RTVExoPlayerCreator
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastPlaybackUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData

/**
 * Implements both callback interfaces so the remote media client listener and the message channel
 * can report back to it; the overrides further down only forward to castPlayerListener, renaming
 * some events (onEnded becomes onPlaybackCompleted, onStatusChecked becomes onIdle).
 */
class CastPlayerAdapter(
    private val castPlayerListener: CastPlayerListener,
    private val exoPlayerInitializeListener: RTVExoPlayerInitializeListener
) : CastRemoteMediaClientListener.CastRemoteMediaClientCallback, MessageChannel.MessageChannelCallback {

    companion object {
        /**
         * Wait before retrying a failed queue append or removal: 2 seconds converted to 2000 ms
         * for Handler.postDelayed.
         */
        private val DELAY_TIME_CAST_QUEUE_APPEND = TimeUnit.SECONDS.toMillis(2) // 2 seconds
        /**
         * Shared by both retry callbacks: each retries at most 10 times in a row, and a success
         * resets its counter.
         */
        private const val ADD_QUEUE_RETRY_LIMIT = 10
    }

    /**
     * True from loadContent until clearContentPlayInfo, resetCastSession or
     * disconnectCastWithReason; exposed as isInitializedCast.
     */
    private var mInitializedCast = false
    /**
     * Lets connectCast run its body once; only resetCastSession and disconnectCastWithReason clear
     * it, so a second connect before a reset is ignored.
     */
    private var mCallConnectCastFlag = false
    /**
     * Tracks whether mRemoteMediaClientListener is registered on the remote media client;
     * getAndSet in unregisterRemoteClientListener makes the unregister happen once.
     */
    private val isAddedRemoteClientListener = AtomicBoolean(false)
    /**
     * Whether the message channel is attached to the namespace; connectCast clears it so a newly
     * picked session gets callbacks again.
     */
    private var isSetMessageReceivedListener = false
    private var contentPlayInfo: ContentPlayInfo? = null
    /**
     * Owned copy filled by setChildInfoList and read when loading media and queueing child
     * contents.
     */
    private val childInfoList: MutableList<ContentChildContentModel> = mutableListOf()

    private var mRemoteMediaClientListener: CastRemoteMediaClientListener? = null
    private var mMessageChannel: MessageChannel? = null
    /**
     * Counts consecutive failed removals; reset to 0 on the first success.
     */
    private var mRemoveQueueRetryCount = 0
    /**
     * Counts consecutive failed appends; reset to 0 on the first success.
     */
    private var mAddQueueRetryCount = 0

    /**
     * Read once at construction: the stored seek value in seconds becomes milliseconds, e.g. 10
     * gives 10000, so later preference changes are not seen by this instance.
     */
    private val seekButtonValue: Long = TimeUnit.SECONDS.toMillis(
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).seekValue.toLong()
    )

    /**
     * Resolved at construction; mCastSession may still be null here and is looked up again in
     * connectCast.
     */
    private var mCastContext: CastContext? = CastSafeUtil.getCastContext()
    private var mCastSession: CastSession? = CastSessionManagerHelper.getCurrentSession(mCastContext)
    /**
     * Assigned in init because its callbacks capture this adapter's methods.
     */
    private var mSessionManagerListener: CastSessionManagerListener

    /**
     * Reports the device's current state to the listener right away, so a session that is already
     * playing or paused shows up with the label built by information.
     */
    init {
        if (CastRemoteMediaClientHelper.isPlaying(mCastSession)) {
            val deviceName = information
            castPlayerListener.onPlayingOnDevice(deviceName)
        } else if (CastRemoteMediaClientHelper.isPaused(mCastSession)) {
            val deviceName = information
            castPlayerListener.onPausedOnDevice(deviceName)
        }

        // The six lambdas are positional callbacks of CastSessionManagerListener; the fourth
        // re-registers listeners from scratch, removing before adding so callbacks are not stacked
        // twice.
        mSessionManagerListener = CastSessionManagerListener(
            mCastSession,
            { castPlayerListener.onPlaybackPaused() },
            { connectCast() },
            { castPlayerListener.onPlaybackPaused() },
            {
                unregisterSessionListener()
                removeMessageCallbacks()
                registerSessionListener()
            },
            { disconnectCastWithReason() },
            { _ ->
                castPlayerListener.onSeekCompleted()
                // Clears connection state so a later connectCast runs its body again.
                resetCastSession()
            }
        )
    }

    /**
     * Returns the adapter to its unconnected state: clearing mCallConnectCastFlag re-enables
     * connectCast, the session is dropped from both this adapter and the session listener, and 0
     * is reported through onProgressChanged.
     */
    private fun resetCastSession() {
        mCallConnectCastFlag = false
        mInitializedCast = false
        mCastSession = null
        mSessionManagerListener.setCastSession(null)
        castPlayerListener.onProgressChanged(0)
        unregisterRemoteClientListener()
    }

    /**
     * Same reset as resetCastSession, but castErrorCode (default 0) is passed to onProgressChanged
     * instead of a fixed 0.
     */
    fun disconnectCastWithReason(castErrorCode: Int = 0) {
        mCallConnectCastFlag = false
        mInitializedCast = false
        mCastSession = null
        mSessionManagerListener.setCastSession(null)
        castPlayerListener.onProgressChanged(castErrorCode)
        unregisterRemoteClientListener()
    }

    /**
     * Queues child contents after the current item and does nothing without content. It is also
     * the retry target of queueResultCallback, so a retry reads contentPlayInfo and childInfoList
     * as they are when it fires.
     */
    fun appendQueueItems() {
        contentPlayInfo?.let {
            CastDataHelper.queueChildContents(
                this.mCastSession,
                it.contentInfo.contentId,
                it is UNextContentPlayInfo,
                it.isNewLive,
                it.castData.audioTrackData?.trackName,
                this.childInfoList,
                queueResultCallback
            )
        }
    }

    /**
     * Removes queue items other than the current one; retried by removeResultCallback and skipped
     * once contentPlayInfo has been cleared.
     */
    fun removeQueueItems() {
        if (contentPlayInfo != null) {
            CastDataHelper.removeNonCurrentQueueItems(mCastSession, removeResultCallback)
        }
    }

    /**
     * Sends a change_audio_track request carrying the track name on the custom namespace; failures
     * are only recorded, never reported to the listener. changePlaybackRate and changeVideoFilter
     * follow the same pattern with their own command and key.
     */
    fun changeAudioTrack(trackName: String) {
        if (mCastSession != null) {
            try {
                mCastSession?.sendMessage(
                    "urn:x-cast:jp.co.valvilio.video.cast.media",
                    CastMessageHelper.buildSendJsonString(
                        "change_audio_track",
                        "track_name",
                        trackName
                    )
                )
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }

    /**
     * Same as changeAudioTrack with the key specified_playback_rate and a Float value.
     */
    fun changePlaybackRate(playbackRate: Float) {
        if (mCastSession != null) {
            try {
                mCastSession?.sendMessage(
                    "urn:x-cast:jp.co.valvilio.video.cast.media",
                    CastMessageHelper.buildSendJsonString(
                        "change_playback_rate",
                        "specified_playback_rate",
                        playbackRate
                    )
                )
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }

    fun changeVideoFilter(videoFilterName: String) {
        if (mCastSession != null) {
            try {
                mCastSession?.sendMessage(
                    "urn:x-cast:jp.co.valvilio.video.cast.media",
                    CastMessageHelper.buildSendJsonString(
                        "change_video_filter",
                        "specified_filter",
                        videoFilterName
                    )
                )
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }

    /**
     * Forgets the content without touching the session, so later loadCastMedia calls only attach
     * the remote client listener.
     */
    fun clearContentPlayInfo() {
        mInitializedCast = false
        contentPlayInfo = null
    }

    /**
     * Stores the content before registerMessageListener runs, because that call creates the
     * channel only when contentPlayInfo is non-null. The track is the one whose display name
     * matches the stored multiAudioTrack, else the default track, else null when no path or track
     * matches.
     */
    fun loadContent(contentPlayInfo: ContentPlayInfo) {
        mInitializedCast = true
        this.contentPlayInfo = contentPlayInfo

        // Prefer the track matching the stored audio setting, otherwise the default track
        val trackName: String? = currentContentPath?.audioTracks?.firstOrNull {
            it.dispName == RTVSharedPreference.getOrCreateInstance(RTVApplication.context).multiAudioTrack
        }?.trackName ?: currentContentPath?.audioTracks?.firstOrNull { it.default }?.trackName

        // Overwrites earlier audio track data; the track name queued with child contents is read
        // from here.
        this.contentPlayInfo?.castData?.audioTrackData = AudioTrackData(trackName)
        registerMessageListener()
    }

    /**
     * Seeks the receiver to castStartPosition, which setPlaybackPosition may have updated; does
     * nothing without content.
     */
    fun seekToContentPosition() {
        contentPlayInfo?.let {
            CastRemoteMediaClientHelper.seekTo(mCastSession, it.castData.castStartPosition)
        }
    }

    /**
     * Seeks to the receiver's own current stream position as read by castPosition.
     */
    fun seekToResumePosition() {
        CastRemoteMediaClientHelper.seekTo(mCastSession, castPosition)
    }

    fun setPlaybackPosition(pos: Long) {
        contentPlayInfo?.castData?.castStartPosition = pos
    }

    /**
     * Example with a 10 s seek value: position 95000 ms and duration 100000 ms give 105000,
     * clamped to 100000. Errors from reading the position or seeking go to onError.
     */
    fun seekForward() {
        try {
            val duration = castDuration
            var streamPosition = castPosition
            streamPosition += seekButtonValue
            if (duration < streamPosition) streamPosition = duration
            CastRemoteMediaClientHelper.seekTo(mCastSession, streamPosition)
        } catch (e: Exception) {
            castPlayerListener.onError(e)
        }
    }

    /**
     * Example: position 4000 ms minus 10000 gives -6000, clamped to 0.
     */
    fun seekBackward() {
        try {
            var streamPosition = castPosition
            streamPosition -= seekButtonValue
            if (streamPosition < 0) {
                streamPosition = 0
            }

            CastRemoteMediaClientHelper.seekTo(mCastSession, streamPosition)
        } catch (e: Exception) {
            castPlayerListener.onError(e)
        }
    }

    /**
     * Clears then copies, so later changes to the caller's list do not affect what gets queued.
     */
    fun setChildInfoList(childInfoList: List<ContentChildContentModel>) {
        this.childInfoList.clear()
        this.childInfoList.addAll(childInfoList)
    }

    /**
     * Reads is_live_content from the session's media custom data, false when absent; isLiveContent
     * reads the same key.
     */
    val liveContentFlag: Boolean
        get() = CastDataHelper.getBooleanCustomData(
            mCastSession,
            "is_live_content",
            false
        )

    /**
     * Removes the session listener and detaches the remote media client listener; message
     * callbacks stay in place until removeMessageCallbacks.
     */
    fun unregisterSessionListener() {
        CastSessionManagerHelper.removeSessionListener(mCastContext, mSessionManagerListener)
        unregisterRemoteClientListener()
    }

    /**
     * Connects immediately when a session is already connected, then adds the session listener for
     * later events and attaches message callbacks, which is a no-op while no content is set.
     */
    fun registerSessionListener() {
        if (CastSessionManagerHelper.isSessionConnected()) {
            connectCast()
        }
        CastSessionManagerHelper.addSessionListener(mCastContext, mSessionManagerListener)
        registerMessageListener()
    }

    /**
     * True only when the receiver reports this content's ID as loaded, the base path of the
     * manifest URL built for it equals that of the receiver's current URL, and the media is
     * active. UNext content uses its uNextId and an empty ContentPathModel; other content uses its
     * content ID and the path from selectContentPath.
     */
    fun isSameContentLoaded(contentPlayInfo: ContentPlayInfo): Boolean {
        val isUnext = contentPlayInfo is UNextContentPlayInfo

        val unextContentId = if (isUnext) {
            (contentPlayInfo as UNextContentPlayInfo).uNextId
        } else {
            contentPlayInfo.contentInfo.contentId
        }

        return if (CastRemoteMediaClientHelper.isContentLoaded(
                mCastSession,
                unextContentId
            )
        ) {
            val contentPath = if (isUnext) {
                ContentPathModel()
            } else {
                ContentPlayInfoDataHelper.selectContentPath(
                    RTVApplication.context, contentPlayInfo
                )
            }
            val manifestUrl = RTVExoPlayerCreator.buildManifestPath(contentPlayInfo, contentPath)
            // Without media info the receiver's URL is compared as an empty string.
            val oldUrl = CastRemoteMediaClientHelper.getMediaInfo(mCastSession)?.contentUrl ?: ""
            CastRemoteMediaClientHelper.extractManifestBasePath(manifestUrl) ==
                CastRemoteMediaClientHelper.extractManifestBasePath(oldUrl) &&
                CastRemoteMediaClientHelper.isActive(mCastSession)
        } else {
            false
        }
    }

    /**
     * This and the custom data getters below return an empty string when the key is missing.
     */
    fun getChromecastResolution(): String {
        return CastDataHelper.getCustomDataString(mCastSession, "resolution") ?: ""
    }

    /**
     * Only the exact string "1" counts as adult; any other value or a missing key gives false.
     */
    fun getAdultFlg(): Boolean {
        val adultStr = CastDataHelper.getCustomDataString(mCastSession, "adult_flg")
        return adultStr?.let { it == "1" } ?: false
    }

    fun getEpisodeCode(): String {
        return CastDataHelper.getCustomDataString(mCastSession, "episode_code") ?: ""
    }

    fun getFileCode(): String {
        return CastDataHelper.getCustomDataString(mCastSession, "file_code") ?: ""
    }

    fun getUnextId(): String {
        return CastDataHelper.getCustomDataString(mCastSession, "unext_id") ?: ""
    }

    fun getLoadingContentId(): String {
        return CastDataHelper.getLoadingContentId(mCastSession)
    }

    val loadingImages: List<WebImage>
        get() = CastDataHelper.getLoadingImages(mCastSession)

    override fun onAudioTrackChanged(audioTrackData: AudioTrackData) {
        castPlayerListener.onAudioTrackChanged(audioTrackData)
    }

    override fun onPlaybackRateChanged(playbackRateData: PlaybackRateData) {
        castPlayerListener.onPlaybackRateChanged(playbackRateData)
    }

    override fun onVideoFilterChanged(videoFilterData: VideoFilterData) {
        castPlayerListener.onVideoFilterChanged(videoFilterData)
    }

    override fun onDvrLiveChanged(dvrLiveData: DVRLiveData) {
        castPlayerListener.onDvrLiveChanged(dvrLiveData)
    }

    override fun onPlaying(deviceName: String) {
        castPlayerListener.onPlayingOnDevice(deviceName)
    }

    override fun onPaused(deviceName: String) {
        castPlayerListener.onPausedOnDevice(deviceName)
    }

    override fun onStatusUpdated() {
        castPlayerListener.onStatusUpdated()
    }

    override fun onBuffering() {
        castPlayerListener.onBuffering()
    }

    override fun onLoading() {
        castPlayerListener.onLoading()
    }

    override fun onEnded() {
        castPlayerListener.onPlaybackCompleted()
    }

    override fun onStatusChecked() {
        castPlayerListener.onIdle()
    }

    /**
     * Looks up the session if none is held, hands it to the session listener only when that
     * listener has none, and clears isSetMessageReceivedListener so registerMessageListener
     * attaches callbacks to this session.
     */
    fun connectCast() {
        if (mCallConnectCastFlag) return
        mCallConnectCastFlag = true

        if (mCastSession == null) {
            mCastSession = CastSessionManagerHelper.getCurrentSession(mCastContext)
        }

        mCastSession?.let {
            if (mSessionManagerListener.hasNoSession()) mSessionManagerListener.setCastSession(it)
            isSetMessageReceivedListener = false
        }

        // Once castInitialized is set, the receiver's mute state is saved and the saved volume and
        // mute are reapplied. On first use, volume 0.2 and unmuted are stored as defaults and
        // applied. Each step catches and records its own errors.
        val sharedPreference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        if (sharedPreference.castInitialized) {
            try {
                if (mCastSession != null) {
                    // Saved first, so the mute written back below is the session's own state.
                    sharedPreference.castMute = mCastSession!!.isMute
                }
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }

            val currentVolume = sharedPreference.castVolume
            // A saved volume of 0 or less leaves the receiver's volume and mute untouched.
            if (currentVolume > 0.0) {
                try {
                    if (mCastSession != null) {
                        mCastSession!!.volume = currentVolume
                    }
                    if (mCastSession != null) {
                        val castMute = sharedPreference.castMute
                        mCastSession!!.isMute = castMute
                    }
                } catch (e: Exception) {
                    CrashlyticsHelper.recordException(e)
                }
            }
        } else {
            sharedPreference.castVolume = 0.2
            sharedPreference.castMute = false
            sharedPreference.castInitialized = true
            try {
                if (mCastSession != null) {
                    mCastSession!!.volume = sharedPreference.castVolume
                }
                if (mCastSession != null) {
                    mCastSession!!.isMute = sharedPreference.castMute
                }
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
        // Runs after the flag was cleared above, so the channel is set on the current session.
        registerMessageListener()

        // Content whose supported device flags lack bit 8 is not cast.
        val supportedDeviceContentType =
            contentPlayInfo?.contentInfo?.supportedDevice.orEmpty()
        // Example: supportedDevice "9" gives 9 and 8 = 8, so the content is cast; "3" gives 0, so
        // only onSeekStarted is called. An empty value is treated as castable.
        if (supportedDeviceContentType.isNotEmpty() && (supportedDeviceContentType.toInt() and 8) != 8) {
            castPlayerListener.onSeekStarted()
        } else {
            castPlayerListener.onUrlChanged(contentPlayInfo?.castData?.castMainImageURL.orEmpty())

            castPlayerListener.onPlaybackStarted()

            // Media is loaded only after the local player reports initialization; otherwise this
            // connect only updates the UI.
            if (exoPlayerInitializeListener.getIsPlayerInitialized()) {
                loadCastMedia()
            }
        }
    }

    /**
     * Sends four notify requests, each in its own try so one failure does not stop the others;
     * also passed to the remote client listener as its callback.
     */
    fun notifyCastState() {
        mCastSession?.let { session ->
            try {
                session.sendMessage(
                    "urn:x-cast:jp.co.valvilio.video.cast.media",
                    CastMessageHelper.buildSendJsonString("notify_video_filter")
                )
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
        mCastSession?.let { session ->
            try {
                session.sendMessage(
                    "urn:x-cast:jp.co.valvilio.video.cast.media",
                    CastMessageHelper.buildSendJsonString("notify_playback_rate")
                )
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
        mCastSession?.let { session ->
            try {
                session.sendMessage(
                    "urn:x-cast:jp.co.valvilio.video.cast.media",
                    CastMessageHelper.buildSendJsonString("notify_dvr_live")
                )
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
        mCastSession?.let { session ->
            try {
                session.sendMessage(
                    "urn:x-cast:jp.co.valvilio.video.cast.media",
                    CastMessageHelper.buildSendJsonString("notify_audio_track")
                )
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    }

    val isRemoteClientReady: Boolean
        get() = CastRemoteMediaClientHelper.isBuffering(mCastSession)

    /**
     * Keeps a single registration per flag cycle: any earlier instance is unregistered before a
     * new one is registered, built with a supplier for castThumbnailUrl and with notifyCastState
     * as its callback.
     */
    fun addSingleRemoteMediaClientListener() {
        if (!isAddedRemoteClientListener.get()) {
            mRemoteMediaClientListener?.let {
                mCastSession?.remoteMediaClient?.unregisterCallback(it)
            }
            mRemoteMediaClientListener = CastRemoteMediaClientListener(
                mCastSession,
                this,
                { castThumbnailUrl }
            ) { notifyCastState() }
            mRemoteMediaClientListener?.let {
                mCastSession?.remoteMediaClient?.registerCallback(it)
            }
            isAddedRemoteClientListener.set(true)
        }
    }

    /**
     * When no session is connected, the flag is cleared first, so getAndSet returns false and no
     * unregister call is made. Otherwise the listener is unregistered once and later calls do
     * nothing.
     */
    private fun unregisterRemoteClientListener() {
        if (!CastSessionManagerHelper.isSessionConnected()) {
            isAddedRemoteClientListener.set(false)
        }
        if (isAddedRemoteClientListener.getAndSet(false)) {
            mRemoteMediaClientListener?.let {
                mCastSession?.remoteMediaClient?.unregisterCallback(it)
            }
        }
    }

    /**
     * Creates the channel lazily and returns early while no content is set. Existing callbacks on
     * the namespace are removed before new ones are set so the channel is attached once; on the
     * caught exceptions the flag stays false so the next call tries again.
     */
    fun registerMessageListener() {
        try {
            if (mMessageChannel == null) {
                mMessageChannel = createMessageChannel()
            }
            if (mMessageChannel == null) return
            if (!isSetMessageReceivedListener) {
                mCastSession?.removeMessageReceivedCallbacks("urn:x-cast:jp.co.valvilio.video.cast.media")
                mCastSession?.setMessageReceivedCallbacks(
                    "urn:x-cast:jp.co.valvilio.video.cast.media",
                    mMessageChannel!!
                )
                isSetMessageReceivedListener = true
            }
        } catch (e: NullPointerException) {
            isSetMessageReceivedListener = false
            CrashlyticsHelper.recordException(e)
        } catch (e: IllegalStateException) {
            isSetMessageReceivedListener = false
            CrashlyticsHelper.recordException(e)
        } catch (e: IOException) {
            isSetMessageReceivedListener = false
            CrashlyticsHelper.recordException(e)
        } catch (e: IllegalArgumentException) {
            isSetMessageReceivedListener = false
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Detaches the namespace callbacks only if a channel was ever created; an
     * IllegalStateException is ignored and leaves the flag unchanged.
     */
    fun removeMessageCallbacks() {
        if (mMessageChannel != null) {
            try {
                mCastSession?.removeMessageReceivedCallbacks("urn:x-cast:jp.co.valvilio.video.cast.media")
                isSetMessageReceivedListener = false
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Determines the content path in the [pathList] of the [ContentPlayInfo]
     *  that is currently loaded.
     * @return the Content Path to use for initializing the player;
     *  `null` if it couldn't be determined.
     */
    val currentContentPath: ContentPathModel?
        get() {
            // Example: a single path is returned whatever its attribute; with three paths, the
            // first whose attribute equals the content's is used, or null if none does; an empty
            // or missing list gives null.
            return when {
                contentPlayInfo?.pathList?.size == 1 -> contentPlayInfo?.pathList?.get(0)
                contentPlayInfo?.pathList != null -> contentPlayInfo?.pathList?.firstOrNull {
                    it.attribute == contentPlayInfo?.attribute
                }

                else -> {
                    null
                }
            }
        }

    /**
     * Also stores the new channel in mMessageChannel and tells it whether the content is UNext.
     */
    fun createMessageChannel(): MessageChannel? {
        return if (contentPlayInfo == null) {
            null
        } else {
            mMessageChannel = MessageChannel(
                contentPlayInfo is UNextContentPlayInfo, this
            )
            mMessageChannel
        }
    }

    /**
     * Attaches the remote client listener, then loads media only when the receiver lacks this ID,
     * is inactive, or needsReload says so. Without content, only the listener is attached. Any
     * exception goes to onError.
     */
    fun loadCastMedia() {
        try {
            contentPlayInfo?.let {
                // check the cast session - add loaded content listener
                mCastSession?.let { castSession ->
                    if (castSession.remoteMediaClient != null) {
                        addSingleRemoteMediaClientListener()
                    }
                }

                val castId = if (it is UNextContentPlayInfo) {
                    it.uNextId
                } else {
                    it.contentInfo.contentId
                }

                val needsLoad =
                    !CastRemoteMediaClientHelper.isContentLoaded(mCastSession, castId) ||
                        !CastRemoteMediaClientHelper.isActive(mCastSession) ||
                        CastRemoteMediaClientHelper.needsReload(
                            mCastSession, it, this.childInfoList
                        )

                if (needsLoad) {
                    CastRemoteMediaClientHelper.loadMedia(
                        mCastSession, it, this.childInfoList
                    )
                }

                // Runs even when nothing was reloaded, so the queue follows the current child list
                // and autoPlay setting.
                migrateChildInfo(
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context.applicationContext).autoPlay
                )
            } ?: run {
                addSingleRemoteMediaClientListener()
            }
        } catch (e: Exception) {
            castPlayerListener.onError(e)
        }
    }

    /**
     * With no children or autoPlay off, non-current queue items are removed. Otherwise
     * migrate_playback_setting is sent and the children are queued. Errors are only logged here,
     * not sent to onError.
     */
    fun migrateChildInfo(isAutoPlay: Boolean) {
        try {
            contentPlayInfo?.let {
                if (childInfoList.isEmpty() || !isAutoPlay) {
                    CastDataHelper.removeNonCurrentQueueItems(mCastSession, removeResultCallback)
                } else {
                    mCastSession?.let { session ->
                        try {
                            session.sendMessage(
                                "urn:x-cast:jp.co.valvilio.video.cast.media",
                                CastMessageHelper.buildSendJsonString("migrate_playback_setting")
                            )
                        } catch (e: Exception) {
                            CrashlyticsHelper.recordException(e)
                        }
                    }

                    CastDataHelper.queueChildContents(
                        mCastSession,
                        it.contentInfo.contentId,
                        it is UNextContentPlayInfo,
                        it.isNewLive,
                        it.castData.audioTrackData?.trackName,
                        childInfoList,
                        queueResultCallback
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    /**
     * Example: after a success the count is 0; ten failures in a row schedule ten retries 2000 ms
     * apart, and an eleventh failure stops retrying until a later success resets the count.
     */
    private val queueResultCallback = object : ResultCallback<RemoteMediaClient.MediaChannelResult> {
        override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
            if (result.status.isSuccess) {
                mAddQueueRetryCount = 0
            } else if (mAddQueueRetryCount < ADD_QUEUE_RETRY_LIMIT) {
                // Posted on the main looper, so the retry runs on the main thread whichever thread
                // delivers the result.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    { appendQueueItems() },
                    DELAY_TIME_CAST_QUEUE_APPEND
                )
                mAddQueueRetryCount++
            }
        }
    }

    /**
     * Mirrors queueResultCallback for removeQueueItems, with its own counter but the same limit
     * and delay.
     */
    private val removeResultCallback = object : ResultCallback<RemoteMediaClient.MediaChannelResult> {
        override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
            if (result.status.isSuccess) {
                mRemoveQueueRetryCount = 0
            } else if (mRemoveQueueRetryCount < ADD_QUEUE_RETRY_LIMIT) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    { removeQueueItems() },
                    DELAY_TIME_CAST_QUEUE_APPEND
                )
                mRemoveQueueRetryCount++
            }
        }
    }

    fun isCastReady(): Boolean {
        return CastDataHelper.isPeepEnabled(mCastSession)
    }

    fun isTrailer(): Boolean {
        return CastDataHelper.getBooleanCustomData(mCastSession, "trailer", false)
    }

    fun isLiveContent(): Boolean {
        return CastDataHelper.getBooleanCustomData(
            mCastSession,
            "is_live_content",
            false
        )
    }

    fun isUnextContent(): Boolean {
        return CastDataHelper.getBooleanCustomData(
            mCastSession,
            "is_unext_content",
            false
        )
    }

    val isInitializedCast: Boolean
        get() = mInitializedCast

    val isSessionConnected: Boolean
        get() = CastRemoteMediaClientHelper.isPlaying(mCastSession)

    val isMediaLoaded: Boolean
        get() = CastRemoteMediaClientHelper.isActive(mCastSession)

    val title: String
        get() = CastDataHelper.getAttribute(mCastSession)

    /**
     * An empty device name gives the cast_loading string; otherwise the name is followed by the
     * cast_device_playing string.
     */
    val information: String
        get() {
            val rtvCastDevice: String? = CastPlaybackUtils.getCastDeviceName(mCastSession)
            return if (rtvCastDevice == "") {
                RTVApplication.context.getString(R.string.cast_loading)
            } else {
                "$rtvCastDevice ${RTVApplication.context.getString(R.string.cast_device_playing)}"
            }
        }

    val description: String
        get() = CastDataHelper.getContentId(mCastSession)

    val castPlaybackInfo: String
        get() = CastPlaybackUtils.getCastDeviceName(this.mCastSession)

    /**
     * Returns the first image URL of the receiver's media metadata, or an empty string when there
     * is no media info, metadata or image.
     */
    fun getCastImageURL(): String {
        val url: Uri? =
            CastRemoteMediaClientHelper.getMediaInfo(mCastSession)?.metadata?.images?.firstOrNull()?.url
        return if (url == null) {
            ""
        } else {
            return url.toString()
        }
    }

    /**
     * Duration is computed from the session together with contentPlayInfo; seekForward clamps
     * against it.
     */
    val castDuration: Long
        get() = CastRemoteMediaClientHelper.getPlaybackDuration(mCastSession, contentPlayInfo)

    val castPosition: Long
        get() = CastRemoteMediaClientHelper.getStreamPosition(mCastSession)

    /**
     * Supplied to the remote client listener; empty when no content is set or the lookup returns
     * null.
     */
    private val castThumbnailUrl: String
        get() = contentPlayInfo?.let { getThumbnailUrl(it) }.orEmpty()

    /**
     * Obtain the URL of the thumbnail image of the current content
     * which resides in the chromecast's media info
     * @return the URL of the thumbnail as a [String],
     * or a blank string if there isn't an available thumbnail for the current content
     */
    private fun getThumbnailUrl(contentPlayInfo: ContentPlayInfo): String? {
        // UNext content uses its own main image URL without asking the receiver, and that URL may
        // be null.
        if (contentPlayInfo is UNextContentPlayInfo) {
            return contentPlayInfo.castData.castMainImageURL
        }
        // Without media status or media info there is nothing to read.
        if (!CastRemoteMediaClientHelper.hasMediaStatus(mCastSession) ||
            CastRemoteMediaClientHelper.getMediaInfo(mCastSession) == null
        ) {
            return ""
        }
        return try {
            val images = CastRemoteMediaClientHelper.getMediaInfo(mCastSession)?.metadata?.images
            if (images == null || images.isEmpty()) {
                ""
            } else {
                // With two images present, the second one is used.
                val image = if (images.size == 2) 1 else 0
                // Example: two images select index 1; one or three images select index 0.
                images[image].url.toString()
            }
        } catch (e: Exception) {
            // Errors while reading the image list are recorded and yield an empty string.
            CrashlyticsHelper.recordException(e)
            ""
        }
    }
}
