/*
 * Drives one RTVExoPlayer for a playback screen. setUpExoPlayer builds the player in
 * viewModelScope, or replays and seeks an existing one, then attaches Valnora analytics and a
 * TreasureDataUploader and reports the outcome through createPlayerListener or the one-time event
 * LiveData. Play, pause, seek and track commands are forwarded as PlayerControlEvent values, and
 * the play paths arm a main-looper polling runnable that reports the resume position and, for
 * UNext content, beacon signals. The reporting methods read the content from the
 * PlayerInfoViewModel given to setPlayerInfoViewModel and return without doing anything while it
 * or its content is absent. When the server answers that playback is unavailable, playback is
 * ended, the player is released and the playing-on-another-device event is posted.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.obmelia.drmagent.DRMAgentException
import com.obmelia.drmagent.DRMError
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.StreamingPlatformType
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.IPlayInfoUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastRemoteMediaClientHelper
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.OnCreatePlayerListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlGameInningPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.RTVExoPlayerCreator
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ValnoraSetupListener
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.ImageUtils
import jp.co.valvilio.video.showtimeplayer.util.NetworkChangeLiveData
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.toBoolean
import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import jp.co.valvilio.video.showtimeplayer.util.treasuredata.TreasureDataUploader
import jp.co.valvilio.video.showtimeplayer.util.valnora.ValnoraAdapter
import jp.co.cyteria.rtvexoplayer.OnCreateSSAIPlayerListener
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.enums.PlayerControlEvent
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.AppLogger

/**
 * ExoPlayer ViewModel class
 */
class RTVExoPlayerViewModel(
    private val playInfoUseCase: IPlayInfoUseCase,
    private val downloadUseCase: IDownloadUseCase,
    private val settingUseCase: ISettingUseCase
) : BaseViewModel(), LifecycleObserver, PlayerEvent, RTVExoPlayerInitializeListener {
    // player
    internal var exoPlayer: RTVExoPlayer? = null

    // timers
    private var countTimerResume: Long = 0

    /**
     * Wall-clock milliseconds at which shouldPoll last reported BEACON_SIGNAL due. Like the other
     * counters it starts at 0, so the first check after construction always fires.
     */
    private var countTimerBeaconSignal: Long = 0

    /**
     * Last due time in milliseconds for PollingType.NORMAL, stamped by shouldPoll.
     */
    private var countTimerSave: Long = 0

    /**
     * Last due time in milliseconds for PollingType.FULL_SCREEN, stamped by shouldPoll.
     */
    private var countTimerFullScreen: Long = 0

    /**
     * Non-null only from schedulePolling until stopPolling. Each schedule builds a fresh
     * main-looper Handler, so at most one pollingRun is pending.
     */
    private var pollingHandler: Handler? = null

    // valnora plugin
    private var valnoraPlugin: t1.AnalyticsPlugin? = null

    //valnora plugin offline
    private var offlineValnoraPlugin: t1.AnalyticsPlugin? = null

    // treasure data
    private var treasureDataUploader: TreasureDataUploader? = null

    // others
    private var isPlaybackEnded: Boolean = false

    /**
     * Set by pausePlayback with its argument and cleared by startPlayback and resumePlayback.
     * isPlaybackActive reads it.
     */
    private var isPlaybackForcePaused = false

    /**
     * Written only through setFallbackPlayback. setUpExoPlayer takes fallback as its own parameter
     * and neither reads nor writes this field.
     */
    private var isFallbackPlayback: Boolean = false

    /**
     * Seeded at construction with the same expression that updateCastReadiness posts later: a
     * connected cast session whose current session has a media session.
     */
    private val readyToShowCastController = MutableLiveData(
        CastSessionManagerHelper.isSessionConnected() &&
                CastRemoteMediaClientHelper.hasMediaSession(
                    CastSessionManagerHelper.getCurrentSession(
                        CastSafeUtil.getCastContext()
                    )
                )
    )
    /**
     * Handed out through getNetworkChangeLiveData for screens to observe. Nothing else in this
     * class reads it.
     */
    private val networkChangeLiveData = NetworkChangeLiveData()
    /**
     * The user's consent to stream without Wi-Fi. It is reset to false in onCleared.
     */
    private var playOnMobileNetwork = false
    /**
     * Marks that the next periodic resume report carries "t" as its start flag. It is set again by
     * resetFirstResumeSending and onPlaybackEnded.
     */
    private var isFirstResumeSending = true
    /**
     * The source of contentPlayInfo for every report. While it is null, polling, resume, beacon
     * and bitrate-independent reporting return early.
     */
    private var playerInfoViewModel: PlayerInfoViewModel? = null

    /**
     * Written with postValue from coroutines. Screens observe it through the asLiveEvent wrapper
     * below.
     */
    private val _oneTimeEvent = MutableLiveData<RTVExoPlayerOneTimeEvent>()
    private val oneTimeEvent = _oneTimeEvent.asLiveEvent()

    /**
     * Snapshot of play or pause taken by updatePipControlState. It starts as pause.
     */
    private var pipCtrlPrevState = PictureInPictureReceiver.CONTROL_TYPE_PAUSE

    /**
     * True from a successful createPlayer until releasePlayer nulls the reference. The
     * end-of-playback path in sendResumePosition releases the player but keeps the reference, so
     * this stays true there.
     */
    override fun isPlayerInitialized() = exoPlayer != null

    override fun getIsPlayerInitialized(): Boolean = isPlayerInitialized()

    /** The player of the screen, null before setUpExoPlayer or after releasePlayer. */
    val player: RTVExoPlayer? get() = exoPlayer

    /** True while the cast controller is shown instead of the local player (names the screens use). */
    val isCasting: LiveData<Boolean> get() = readyToShowCastController
    val isCastActive: LiveData<Boolean> get() = readyToShowCastController
    val castModeLiveData: LiveData<Boolean> get() = readyToShowCastController
    val castingState: LiveData<Boolean> get() = readyToShowCastController
    val isLiveStream: LiveData<Boolean> get() = readyToShowCastController

    private val currentIsMuted = MutableLiveData(false)
    fun getCurrentIsMuted(): MutableLiveData<Boolean> = currentIsMuted

    /** Streaming over a mobile network needs the user's consent once. */
    val isStreamingAllowed: Boolean
        get() = playOnMobileNetwork || ConnectivityUtils.isWifiConnected(RTVApplication.context)
    /**
     * True when neither consent nor Wi-Fi allows streaming. Example: on mobile data before
     * setMobileDataConfirmed(true), this returns true.
     */
    fun shouldShowNetworkDialog(): Boolean = !isStreamingAllowed
    fun setMobileDataConfirmed(confirmed: Boolean) = setPlayOnMobileNetwork(confirmed)

    /** Stops the playback (the player stays, so it can be resumed). */
    fun stop() {
        // pausePlayback(true) marks the pause as forced, so isPlaybackActive turns false until
        // resumePlayback or startPlayback clears it.
        pausePlayback(true)
        stopPolling()
    }

    /** A live content restarts at the live edge instead of its saved position. */
    fun clearLivePosition() {
        // Both the initial playback data and the saved value are zeroed. A later start therefore
        // finds no position in either place.
        playerInfoViewModel?.playbackInitData?.resumePosition = 0
        playerInfoViewModel?.savedResumePosition = 0L
    }

    /**
     * Thin aliases that route to setPlaybackSpeed, changeLanguage and saveBitrate.
     */
    fun setPlaybackRate(rate: Float) = setPlaybackSpeed(rate)
    fun setAudioTrack(trackName: String) = changeLanguage(trackName)
    fun setBitrate(filterName: String) = saveBitrate(filterName)

    /**
     * Active means a player exists, playback hasn't ended and no forced pause is in effect.
     * hasActivePlayback below ignores the forced pause.
     */
    fun isPlaybackActive(): Boolean = exoPlayer != null && isPlaybackEnded == false && isPlaybackForcePaused == false

    fun hasActivePlayback(): Boolean = exoPlayer != null && isPlaybackEnded == false

    /**
     * Milliseconds as sendResumePosition treats them. It is 0 when no player exists.
     */
    override fun getPlaybackPosition():Long = exoPlayer?.currentPosition ?: 0

    override fun isBuffering(): Boolean = exoPlayer?.isBuffering ?: false

    fun isPlaying(): Boolean = exoPlayer?.isPlaying ?: false

    /**
     * postValue delivers to observers asynchronously, while the mute or unmute reaches the player
     * immediately. With no player only the LiveData changes.
     */
    fun setMute(isMute: Boolean) { currentIsMuted.postValue(isMute); if (isMute) exoPlayer?.setMute() else exoPlayer?.setUnMute() }

    /**
     * The play branch matches play() without the log line.
     */
    fun togglePlayback(isPlaying: Boolean) {
        if (isPlaying) {
            exoPlayer?.execute(PlayerControlEvent.Play)
            treasureDataUploader?.recordPlaybackStart()
            schedulePollingDefault()
        } else {
            // Unlike pausePlayback, this pause also sends the resume position and leaves
            // isPlaybackForcePaused unchanged.
            exoPlayer?.execute(PlayerControlEvent.Pause)
            flushTreasureData()
            sendResumePosition()
            stopPolling()
        }
    }

    override fun changeLanguage(trackLabel: String) {
        exoPlayer?.execute(PlayerControlEvent.ChangeLanguage(trackLabel))
    }

    override fun changeBitrate(bitrateRange: BitrateRange) {
        exoPlayer?.execute(PlayerControlEvent.ChangeBitrate(bitrateRange))
    }

    /**
     * Starts a new TreasureData segment and arms polling immediately. The first run reports the
     * resume position, because countTimerResume is still old.
     */
    override fun play() {
        AppLogger.log("onPlayButton")
        exoPlayer?.execute(PlayerControlEvent.Play)
        treasureDataUploader?.recordPlaybackStart()
        schedulePollingDefault()
    }

    /**
     * Polling stops here and the current TreasureData segment is uploaded. No resume position is
     * sent on this path.
     */
    override fun pausePlayback(forcePause: Boolean) {
        AppLogger.log("onPauseButton")
        exoPlayer?.execute(PlayerControlEvent.Pause)
        isPlaybackForcePaused = forcePause
        flushTreasureData()
        stopPolling()
    }

    /**
     * Polling isn't stopped here. pollingRun stops re-posting itself once the player isn't
     * playing. Resetting isFirstResumeSending makes the next session's first report carry "t".
     */
    override fun onPlaybackEnded() {
        flushTreasureData()
        isPlaybackEnded = true
        isFirstResumeSending = true
    }

    /**
     * Clamps at 0. Example: at 5,000 with second 10,000 the seek goes to 0, and at 30,000 it goes
     * to 20,000. second is in the same unit as currentPosition.
     */
    override fun rewind(second: Long) {
        AppLogger.log("onRewButton")
        exoPlayer?.let { exoPlayer ->
            val position =
                (if (exoPlayer.currentPosition >= second) (exoPlayer.currentPosition - second) else 0)
            exoPlayer.execute(
                PlayerControlEvent.Seek(position)
            )
        }
        flushTreasureData()
    }

    /**
     * Clamps at the player's duration. Example: duration 60,000, at 55,000 with second 10,000 the
     * seek goes to 60,000.
     */
    override fun fastForward(second: Long) {
        AppLogger.log("onFfwdButton")
        exoPlayer?.let { exoPlayer ->
            val position = (exoPlayer.currentPosition + second).let {
                if (exoPlayer.duration <= it) exoPlayer.duration else it
            }
            exoPlayer.execute(
                PlayerControlEvent.Seek(position)
            )
        }
        flushTreasureData()
    }

    /**
     * Unlike rewind and fastForward, a direct seek doesn't flush TreasureData.
     */
    override fun seekTo(position: Long) {
        AppLogger.log("onSeekTo")
        exoPlayer?.execute(PlayerControlEvent.Seek(position))
    }

    /**
     * Resets the end and forced-pause flags and arms polling, but sends no Play command. Use play
     * or resumePlayback to start the player itself.
     */
    override fun startPlayback() {
        AppLogger.log("onStartPlayback")
        // Reset the playback state when the player starts
        isPlaybackEnded = false
        isPlaybackForcePaused = false
        schedulePollingDefault()
        treasureDataUploader?.recordPlaybackStart()
    }

    /**
     * Clears the forced pause and plays, but doesn't start a TreasureData segment the way play
     * does.
     */
    fun resumePlayback() {
        schedulePollingDefault()
        isPlaybackForcePaused = false
        exoPlayer?.execute(PlayerControlEvent.Play)
    }

    /**
     * Polling stops first so pollingRun can't act on a half-released player. The Valnora plugins
     * are detached without the casting marker. Calling this again with no player repeats only
     * stopPolling and the detach.
     */
    override fun releasePlayer() {
        stopPolling()
        releaseValnoraPlugins(false)
        exoPlayer?.let {
            it.releaseAll()
            exoPlayer = null
        }
    }

    /**
     * Get exoPlayer
     */
    fun getExoPlayer(): RTVExoPlayer? {
        return exoPlayer
    }

    /**
     * Get networkChangeLiveData
     */
    fun getNetworkChangeLiveData(): NetworkChangeLiveData {
        return networkChangeLiveData
    }
    /**
     * Get oneTimeEvent
     */
    fun getOneTimeEvent(): LiveData<RTVExoPlayerOneTimeEvent> {
        return oneTimeEvent
    }
    /**
     * Get readyToShowCastController
     */
    fun getReadyToShowCastController(): MutableLiveData<Boolean> {
        return readyToShowCastController
    }

    // The layouts' names for the same state (the cast controller shows instead of the player).
    fun isReadyToShowCastController(): MutableLiveData<Boolean> = readyToShowCastController
    fun isCastVideoReadyToShow(): MutableLiveData<Boolean> = readyToShowCastController
    /**
     * Set setPlayOnMobileNetwork
     */
    fun setPlayOnMobileNetwork(isPlayOnMobileNetwork: Boolean) {
        playOnMobileNetwork = isPlayOnMobileNetwork
    }
    /**
     * Get playOnMobileNetwork
     */
    fun isPlayOnMobileNetwork(): Boolean {
        return playOnMobileNetwork
    }
    /**
     * Set resetFirstResumeSending
     */
    fun resetFirstResumeSending() {
        // Called by setUpExoPlayer, so each new setup reports its first resume position with "t".
        isFirstResumeSending = true
    }
    /**
     * Get playerInfoViewModel
     */
    fun getPlayerInfoViewModel(): PlayerInfoViewModel? {
        return playerInfoViewModel
    }
    /**
     * Set setPlayerInfoViewModel
     */
    fun setPlayerInfoViewModel(playerInfoViewModel: PlayerInfoViewModel?) {
        this.playerInfoViewModel = playerInfoViewModel
    }

    /**
     * Returns only what setFallbackPlayback stored.
     */
    fun isFallbackPlaybackActive(): Boolean {
        return isFallbackPlayback
    }

    fun getPipCtrlPrevState(): Int {
        return pipCtrlPrevState
    }

    /**
     * Set isFallbackPlayback
     */
    fun setFallbackPlayback(isFallbackPlayback: Boolean) {
        this.isFallbackPlayback = isFallbackPlayback
    }
    /**
     * Set setPlaybackSpeed
     */
    fun setPlaybackSpeed(speed: Float) {
        // A no-op while no player exists. The speed isn't remembered for a player created later.
        exoPlayer?.setPlaybackSpeed(speed)
    }

    /**
     * Releases the player and plugins, drops the uploader and forgets the mobile-network consent,
     * so a new ViewModel asks again.
     */
    override fun onCleared() {
        super.onCleared()
        releasePlayer()
        treasureDataUploader = null
        playOnMobileNetwork = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreateLifecycle() {
        /* NO OP */
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPauseLifecycle() {
        // Only the TreasureData playback time is zeroed on pause. The player and polling are left
        // as they are.
        treasureDataUploader?.setTreasurePlayBackTime(0)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeLifecycle() {
        valnoraPlugin?.let {
            // Only when the plugin is not offline and has an activity are the adapter's three
            // calls replayed on resume.
            if (!it.isOffline() && it.getActivity() != null) {
                it.getAdapter()?.l()
                it.getAdapter()?.h()
                it.getAdapter()?.i()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyLifecycle() {
        /* NO OP */
    }
    /**
     * Method release valnora plugins
     */
    fun releaseValnoraPlugins(isCasting: Boolean) {
        // When casting, the adapter gets the "casted" marker before it is removed. releasePlayer
        // always passes false.
        if (isCasting) {
            valnoraPlugin?.let {
                it.getAdapter()?.n(hashMapOf("casted" to "true"))
            }
        }
        valnoraPlugin?.removeAdapter(true)
        valnoraPlugin?.setActivity(null)
        valnoraPlugin?.removeAdsAdapter(null)
        offlineValnoraPlugin?.setActivity(null)
        offlineValnoraPlugin?.removeAdsAdapter(null)
        // Only the offline plugin reference is cleared. valnoraPlugin keeps its instance after
        // being detached.
        offlineValnoraPlugin = null
    }
    /**
     * Method stop polling
     */
    fun stopPolling() {
        // Removes any pending pollingRun and drops the handler. Calling it when nothing is
        // scheduled does nothing.
        pollingHandler?.removeCallbacks(pollingRun)
        pollingHandler = null
    }

    /**
     * Method save bit rate
     */
    fun saveBitrate(saveBitrateName: String) {
        // The name is stored under the preference for the connection in use now, Wi-Fi or mobile.
        // The same names feed extraParam8 at the next setup.
        val app = RTVApplication.context
        if (ConnectivityUtils.isWifiConnected(app)) {
            RTVSharedPreference.getOrCreateInstance(app).settingBitrate = saveBitrateName
        } else {
            RTVSharedPreference.getOrCreateInstance(app).mobileBitrate = saveBitrateName
        }

        // New bit rate setting always update to player
        val bitrateRange = BitrateRange.getBitrateRangeFromFilterName(saveBitrateName)
        exoPlayer?.updateUserBitrateSetting(bitrateRange)
        // Call change player bitrate
        exoPlayer?.execute(PlayerControlEvent.ChangeBitrate(bitrateRange))
    }

    /**
     * Update readyToShowCastController
     */
    fun updateCastReadiness() {
        // postValue lets this run off the main thread. The new value reaches observers on a later
        // main-loop turn.
        readyToShowCastController.postValue(
            CastSessionManagerHelper.isSessionConnected() &&
                    CastRemoteMediaClientHelper.hasMediaSession(
                        CastSessionManagerHelper.getCurrentSession(
                            CastSafeUtil.getCastContext()
                        )
                    )
        )
    }

    /**
     * Update pipCtrlPrevState
     */
    fun updatePipControlState() {
        // A missing player counts as paused, because isPlaying == true is false for null.
        pipCtrlPrevState = if (exoPlayer?.isPlaying == true) {
            PictureInPictureReceiver.CONTROL_TYPE_PLAY
        } else {
            PictureInPictureReceiver.CONTROL_TYPE_PAUSE
        }
    }

    /**
     * Uploads the current playback segment and immediately opens a new one. Seeks and pauses
     * therefore each close a segment. Without an uploader it does nothing.
     */
    fun flushTreasureData() {
        treasureDataUploader?.uploadPlayback()
        treasureDataUploader?.recordPlaybackStart()
    }
    // runnable use for polling
    private val pollingRun = object : Runnable {
        // Each run reports whatever is due and then re-posts itself while the player is playing.
        override fun run() {
            // Without content info the runnable returns before rescheduling, so polling ends.
            val contentPlayInfo = playerInfoViewModel?.contentPlayInfo?.value ?: return
            // The content's pollingTime in seconds, or PollingType.RESUME's default of 200 when it
            // isn't positive.
            val resumeInterval =
                if (contentPlayInfo.pollingTime > 0) {
                    contentPlayInfo.pollingTime
                } else {
                    PollingType.RESUME.defaultCondition
                }
            // 0 right after a report. Otherwise it is the milliseconds since the last report,
            // which shortens the next delay.
            val delaySendResumePosition: Long =
                if (shouldPoll(PollingType.RESUME, resumeInterval)) {
                    sendResumePosition()
                    0
                } else {
                    System.currentTimeMillis() - countTimerResume
                }

            // 配信系のシグナル処理
            if (contentPlayInfo is UNextContentPlayInfo &&
                contentPlayInfo.pollingBeaconSignal > 0 &&
                shouldPoll(PollingType.BEACON_SIGNAL, contentPlayInfo.pollingBeaconSignal)
            ) {
                // Only UNext content with a positive beacon interval sends beacons. Its interval
                // is counted separately through countTimerBeaconSignal.
                sendBeaconSignal()
            }

            // Only advances countTimerSave every 10 s. The result isn't used here.
            shouldPoll(PollingType.NORMAL, PollingType.NORMAL.defaultCondition)

            // While paused or ended the runnable doesn't re-post itself, so polling stays off
            // until a play path calls schedulePollingDefault.
            if (exoPlayer?.isPlaying == true) {
                // Example: pollingTime 30 with the last report 10 s ago gives end 30,000 and a
                // delay of 10,000, so the next run comes after 20,000 ms. Without pollingTime, end
                // is 60,000 ms while shouldPoll counts 200 s for RESUME.
                val end = if (contentPlayInfo.pollingTime <= 0) {
                    RESUME_DELAY_TIME
                } else {
                    TimeUnit.SECONDS.toMillis(contentPlayInfo.pollingTime.toLong())
                }

                // next poll is the interval minus the time already elapsed since the last resume
                schedulePolling((end - delaySendResumePosition).coerceAtLeast(0))
            }
        }
    }

    /**
     * Schedule polling
     */
    private fun schedulePolling(time: Long) {
        // Cancelling first keeps exactly one pending run, even when play is called repeatedly.
        stopPolling()
        pollingHandler = Handler(Looper.getMainLooper())
        pollingHandler?.postDelayed(pollingRun, time)
    }
    /**
     * Schedule polling, immediately by default
     */
    fun schedulePollingDefault(
        startDelay: Long = 0
    ) {
        // With the default 0, the first run is posted to the next turn of the main looper rather
        // than run inline.
        schedulePolling(startDelay)
    }

    /**
     * Send resume request
     */
    fun sendResumeRequest(savePosition: String, isStart: String?) {
        // savePosition is expected as whole seconds. isStart is "t", "f" or null, and null is sent
        // as an empty string.
        val contentPlayInfo = playerInfoViewModel?.contentPlayInfo?.value ?: return
        if (contentPlayInfo is UNextContentPlayInfo) {
            val unextContentPlayInfo = playerInfoViewModel?.contentPlayInfo?.value as? UNextContentPlayInfo
            unextContentPlayInfo?.let { data ->
                viewModelScope.launch { 
                    // UNext resume: file code, position, play-session token and start flag.
                    // Failures other than an unavailable answer are ignored.
                    val response = playInfoUseCase.postUNextResume(
                        data.uNextFileCode,
                        savePosition,
                        data.uNextPlaySessionModel.token,
                        isStart.orEmpty()
                    )
                    // An available flag of false means another device holds the session. Playback
                    // is ended, the player released and the dialog event posted.
                    if (response is TaskResult.Success) {
                        if (!response.value.available) {
                            // Show warning dialog when other device on the play
                            onPlaybackEnded()
                            releasePlayer()
                            _oneTimeEvent.postValue(RTVExoPlayerOneTimeEvent.ShowPlayingOtherDialog)
                        }
                    }
                }
            }
        } else if (contentPlayInfo.isStreaming) {
            // The streaming branch. It is reached only for non-UNext content marked isStreaming.
            val data = playerInfoViewModel?.contentPlayInfo?.value
            data?.let {
                viewModelScope.launch {
                    // savePosition must parse as a decimal integer here.
                    val positionLong = savePosition.toLong()
                    // Calculation position of inning stream
                    val isInning = positionLong.let { position ->
                        if (data.isInningPlayback) {
                            // Inning playback of non-PL content yields 0. That is below any
                            // positive duration, so 0 is sent as the position.
                            if (data !is PLContentPlayInfo) {
                                0L
                            } else {
                                // Calculation start position
                                val listInning =
                                    if (data.isInningHome) data.homeTeamPlGameInfo else data.visitorTeamPlGameInfo
                                // inning is a 1-based string into the home or visitor list. A
                                // missing list, an empty inning or an index past the end gives a
                                // default PlGameInningPlayInfo.
                                val currentInning =
                                    if (listInning.isEmpty()) {
                                        PlGameInningPlayInfo()
                                    } else {
                                        if (data.inning.isEmpty()) {
                                            PlGameInningPlayInfo()
                                        } else {
                                            listInning.let { item ->
                                                data.inning.toInt().minus(1).let { index ->
                                                    if (index < item.size) item[index] else PlGameInningPlayInfo()
                                                }
                                            }
                                        }
                                    }
                                // Calculation position to resume
                                val startPose = currentInning.startPosition.let { value -> if (value.isEmpty()) 0 else value.toInt() }
                                // Example: position 120 in the third inning, whose startPosition
                                // is "3000", gives 3120.
                                position + startPose
                            }
                        } else {
                            position
                        }
                    }

                    // Duration
                    val duration = data.contentInfo.length
                    // If the offset position reaches the content length, the raw player position
                    // is sent instead. Example: with length 5400, 3120 is sent, while 5500 would
                    // fall back to 120.
                    val checkResumePosition = if (isInning < duration) isInning else positionLong

                    // Streaming resume: content id, position, start flag, live as "1" or "0",
                    // rating type, a fixed "f" and the play-session token.
                    val response = playInfoUseCase.postResume(
                        data.contentInfo.contentId,
                        checkResumePosition.toString(),
                        isStart.orEmpty(),
                        if (data.contentInfo.isLive) "1" else "0",
                        data.contentInfo.ratingType,
                        "f",
                        data.playSessionModel.token
                    )
                    if (response is TaskResult.Success) {
                        val available = response.value.result.available
                        // Only an explicit 0 stops playback. A null available leaves playback
                        // running.
                        if (available != null && available == 0) {
                            // Show warning dialog when other device on the play
                            onPlaybackEnded()
                            releasePlayer()
                            _oneTimeEvent.postValue(RTVExoPlayerOneTimeEvent.ShowPlayingOtherDialog)
                        }
                    }
                }
            }
        } else {
            // Offline content: store the position locally
            viewModelScope.launch {
                // Downloaded content: the position goes into the local download record. Both the
                // content id and savePosition must parse as Int.
                downloadUseCase.updateDownloadStatus(
                    contentPlayInfo.contentInfo.contentId.toInt(),
                    savePosition.toInt()
                )
            }
        }
    }

    /**
     * Send beacon stop
     */
    fun sendBeaconStop(savePosition: String) {
        // Only UNext content has a beacon stop. Other content returns here without flushing
        // TreasureData.
        val contentPlayInfo = playerInfoViewModel?.contentPlayInfo?.value as? UNextContentPlayInfo ?: return
        // Prevent send beacon stop when casting
        if (CastSessionManagerHelper.isSessionConnected()) return
        // The open TreasureData segment is uploaded before the stop is sent.
        flushTreasureData()
        viewModelScope.launch {
            playInfoUseCase.getUNextBeaconStop(
                contentPlayInfo.uNextFileCode,
                savePosition,
                contentPlayInfo.uNextLicenseModel.playToken
            )
        }
        // Runs right after launching the request, without waiting for its result.
        treasureDataUploader?.setTreasurePlayBackTime(0)
    }

    /**
     * Send resume position, and beacon stop at the end of playback
     */
    fun sendResumePosition() {
        // Nothing is reported while a connected cast session has an active remote media client.
        val castSession = if (CastSessionManagerHelper.isSessionConnected()) {
            CastSessionManagerHelper.getCurrentSession(CastSafeUtil.getCastContext())
        } else {
            null
        }
        if (castSession != null && CastRemoteMediaClientHelper.isActive(castSession)) {
            return
        }
        val contentPlayInfo = playerInfoViewModel?.contentPlayInfo?.value ?: return
        // Trailers, peeps and ad breaks never report a resume position.
        if (contentPlayInfo.isTrailer || contentPlayInfo.isPeep || (exoPlayer != null && exoPlayer?.mPlayer?.isPlayingAd() == true)) {
            return
        }
        // Playback reached the end: send the duration as the resume position
        if (isPlaybackEnded) {
            // send resume.api with the time equal to duration
            val duration = TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.duration ?: 0)
            // The content length in seconds, compared with the player's duration converted to
            // seconds.
            val minimumDuration = contentPlayInfo.contentInfo.length
            // set the position
            val position: Long =
                when {
                    // The larger of the two wins. Example: a player duration of 5,399,000 ms is
                    // 5399 s, below a length of 5400, so 5400 is sent.
                    duration < minimumDuration -> {
                        minimumDuration
                    }
                    else -> {
                        duration
                    }
                }
            // send resume.api
            sendResumeRequest(position.toString(), "f")
            // Polling stops before the beacon stop, so no periodic report follows the final one.
            stopPolling()
            // send beacon stop.
            sendBeaconStop(position.toString())
            // release() is used here, not releaseAll, and the reference isn't cleared.
            // releasePlayer can still run on it later.
            exoPlayer?.release()
        } else if (if (contentPlayInfo is UNextContentPlayInfo) {
                contentPlayInfo.uNextResumeModel.enabled || contentPlayInfo.uNextPlaySessionModel.enabled
            } else {
                contentPlayInfo.resumeModel.enabled || contentPlayInfo.playSessionModel.enabled
            }
        ) {
            // A negative position is sent as 0. Example: 95,400 ms becomes "95".
            val playPosition = getPlaybackPosition()
            val timePosition = if (playPosition >= 0L) playPosition else 0L
            sendResumeRequest(
                TimeUnit.MILLISECONDS.toSeconds(timePosition).toString(),
                if (isFirstResumeSending) "t" else null
            )
            // Only the first report of a session carries "t". Later ones send null, which
            // sendResumeRequest turns into an empty flag.
            isFirstResumeSending = false
        }
    }

    /**
     * Set up ExoPlayer
     */
    fun setUpExoPlayer(
        activity: Activity,
        contentPlayInfo: ContentPlayInfo,
        startCast: Boolean,
        resumePosition: Long,
        startAutoPlay: Boolean,
        isMute: Boolean,
        adView: AdsLoader.AdViewProvider? = null,
        adEventListener: AdEvent.AdEventListener? = null,
        createPlayerListener: OnCreatePlayerListener,
        requirePreloadSeekImage: Boolean,
        onCreateSSAIPlayerListener: OnCreateSSAIPlayerListener? = null,
        isFallbackPlayback: Boolean = false
    ) {
        // All setup runs in a coroutine. The caller learns the result only through
        // createPlayerListener.onComplete or a dialog event.
        viewModelScope.launch {
            // Set only for downloaded content whose numeric id has a download entity with a
            // manifest URL. Otherwise it stays empty.
            var localManifestURL = ""
            if (!contentPlayInfo.isStreaming) {
                // A content id that isn't numeric skips the lookup.
                contentPlayInfo.contentInfo.contentId.toIntOrNull()?.let { id ->
                    val result = downloadUseCase.findDownloadEntity(id)
                    if (result != null) {
                        result.manifestURL?.let { localManifestURL = it }
                    }
                }
            }
            try {
                // Cast seeking is enabled for everything except live content.
                RTVSharedPreference.getOrCreateInstance(activity)
                    .canSeekCastContent = !contentPlayInfo.isLive

                resetFirstResumeSending()
                // A fresh setup clears the ended flag, so sendResumePosition goes back to periodic
                // reports.
                isPlaybackEnded = false
                CrashlyticsHelper.setPlaybackInfo(activity, contentPlayInfo)

                // An existing player is reused. Instead of being recreated, it is played and
                // seeked to the resolved start position, so the Valnora setup and new creation
                // options apply only to the first player.
                if (exoPlayer == null) {
                    // Autoplay is requested only when startAutoPlay is set and the session doesn't
                    // start by casting. DVR content passes its dvrStartPositionDash as the start
                    // offset, and other content passes 0.
                    exoPlayer = RTVExoPlayerCreator.createPlayer(
                        activity,
                        localManifestURL,
                        contentPlayInfo,
                        resumePosition,
                        true,
                        startAutoPlay && !startCast,
                        if (contentPlayInfo.isDVRContent) contentPlayInfo.contentInfo.dvrStartPositionDash.toLong() else 0L,
                        isMute,
                        adView,
                        adEventListener,
                        RTVApplication.instance.downloadManager,
                        object : ValnoraSetupListener {
                            override fun setup(rtvExoPlayer: RTVExoPlayer) {
                                // The Valnora plugins are created only when no cast session is
                                // connected.
                                if (!CastSessionManagerHelper.isSessionConnected()) {
                                    // The offline plugin gets only userName and accountCode, and
                                    // is created even for UNext content.
                                    offlineValnoraPlugin = object : t1.AnalyticsPlugin(t1.AnalyticsOptions().apply {
                                        userName = contentPlayInfo.playValnoraModel.userName
                                        accountCode = contentPlayInfo.playValnoraModel.accountCode
                                    }, activity.applicationContext) { }
                                    offlineValnoraPlugin?.setActivity(activity)
                                    // Its offline option is set to false before sendOfflineEvents
                                    // is called.
                                    offlineValnoraPlugin?.getOptions()?.offline = false
                                    offlineValnoraPlugin?.sendOfflineEvents()

                                    // Only non-UNext content gets the Karte identify call, the
                                    // main plugin and the adapters.
                                    if (contentPlayInfo !is UNextContentPlayInfo && !CastSessionManagerHelper.isSessionConnected()) {
                                        KarteTracking.trackIdentify(contentPlayInfo.playValnoraModel.userName)
                                        val contentPath = ContentPlayInfoDataHelper.selectContentPath(activity, contentPlayInfo)
                                        // For inning playback, add the inning filter to the DASH path
                                        val pathDash =
                                            if (contentPlayInfo is PLContentPlayInfo && contentPlayInfo.isInningPlayback) {
                                                if (contentPlayInfo.inningFilterName.isNotEmpty()) {
                                                    // Appends the inning filter to every filter
                                                    // parameter. Example: "a(filter=hd)/m" with
                                                    // inningFilterName "inn3" becomes
                                                    // "a(filter=hd;inn3)/m".
                                                    contentPath.pathDash.replace(
                                                        "(filter=[^(),?]+)".toRegex(),
                                                        "\$1;${contentPlayInfo.inningFilterName}"
                                                    )
                                                } else {
                                                    contentPath.pathDash
                                                }
                                            } else {
                                                contentPath.pathDash
                                            }

                                        // The saved multi-audio choice wins. Otherwise it is the
                                        // default track's display name. It is null when the
                                        // content has no audio tracks.
                                        var savedAudioTrack: String? = null
                                        if (!contentPath.audioTracks.isNullOrEmpty()) {
                                            RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                                                .run {
                                                    savedAudioTrack = multiAudioTrack
                                                    if (savedAudioTrack.isNullOrEmpty()) {
                                                        savedAudioTrack = contentPath.audioTracks
                                                            ?.find { it.default }?.dispName
                                                    }
                                                }
                                        }
                                        // A new options object. The offline plugin's options are
                                        // not reused.
                                        val options = t1.AnalyticsOptions().apply {
                                            userName = contentPlayInfo.playValnoraModel.userName
                                            accountCode = contentPlayInfo.playValnoraModel.accountCode
                                            contentTitle = "${contentPlayInfo.contentInfo.contentId}-${contentPlayInfo.contentInfo.title}"
                                            // Live content reports a duration of 0.0. VOD reports
                                            // its length.
                                            contentDuration = if (contentPlayInfo.contentInfo.isLive) {
                                                0.0
                                            } else {
                                                contentPlayInfo.contentInfo.length.toDouble()
                                            }
                                            appVersion = RTVUtils.getVersionName()
                                            // SSAI content is labelled HLS and everything else
                                            // DASH.
                                            contentStreamingProtocol = (if (!contentPlayInfo.playAdsInfoModel.isSsai) "DASH" else "HLS").uppercase(Locale.getDefault())
                                            contentIsLive = contentPlayInfo.contentInfo.isLive
                                            contentResource = pathDash
                                            if (savedAudioTrack != null) {
                                                audioLanguage = savedAudioTrack
                                            }
                                            extraParam1 = EXTRA_PARAM1_VALUE
                                            extraParam2 = contentPlayInfo.playValnoraModel.extraParam2
                                            // "categoryCode-categoryName", joined with
                                            // TITLE_CONNECTOR.
                                            extraParam3 = contentPlayInfo.contentInfo.categoryCode + TITLE_CONNECTOR + contentPlayInfo.contentInfo.categoryName
                                            extraParam4 = "${contentPlayInfo.contentInfo.distributorCode}-${contentPlayInfo.contentInfo.distributorName}"
                                            (if (contentPlayInfo.playAdsInfoModel.isSsai) {
                                                "SSAI"
                                            } else if (contentPlayInfo.playAdsInfoModel.adTagUrl.isNotBlank()) {
                                                "AVOD"
                                            } else {
                                                // extraParam5 is "SSAI" for server-side ads and
                                                // "AVOD" when an ad tag URL is set. With neither it
                                                // is left unset.
                                                null
                                            })?.let { adType -> extraParam5 = adType }
                                            // extraParam6 is "MNO" for MNO users and empty
                                            // otherwise.
                                            extraParam6 = if (contentPlayInfo.mnoUserFlag) DIMENSION8_MNO_USER else ""
                                            extraParam7 =
                                                if (contentPlayInfo.isFromWeb) METADATA_VALUE_FROM_WEB else METADATA_VALUE_FROM_SST
                                            // The block's last expression becomes extraParam8.
                                            // Example: Wi-Fi with no saved bitrate gives
                                            // "WiFi_AUTO", and mobile with "HD" saved gives
                                            // "Mobile_HD".
                                            extraParam8 = let {
                                                val preference =
                                                    RTVSharedPreference.getOrCreateInstance(activity.applicationContext)
                                                var bitrate = ""
                                                if (ConnectivityUtils.isWifiConnected(activity.applicationContext)) {
                                                    bitrate =
                                                        preference.settingBitrate.ifEmpty { DIMENSION9_AUTO }
                                                    DIMENSION9_WIFI + bitrate
                                                } else {
                                                    bitrate =
                                                        preference.mobileBitrate.ifEmpty { DIMENSION9_AUTO }
                                                    DIMENSION9_MOBILE + bitrate
                                                }
                                            }
                                            // A metadata bundle built from the constants below.
                                            // All of its values are strings.
                                            contentMetadata = Bundle().apply {
                                                putString(
                                                    METADATA_KEY_CONTENT_ID,
                                                    contentPlayInfo.contentInfo
                                                        .contentId
                                                )
                                                putString(
                                                    METADATA_KEY_APP_VERSION,
                                                    RTVUtils.getVersionName()
                                                )
                                                putString(
                                                    METADATA_KEY_RESOLUTION,
                                                    contentPath.resolution
                                                )
                                                putString(
                                                    METADATA_KEY_ATTRIBUTE,
                                                    contentPath.attribute
                                                )
                                                putString(
                                                    METADATA_KEY_CONTENT_TYPE,
                                                    if (contentPlayInfo.contentInfo
                                                            .isLive
                                                    ) METADATA_VALUE_CONTENT_TYPE_LIVE else METADATA_VALUE_CONTENT_TYPE_VOD
                                                )
                                                // Live content is "Live". Otherwise the type is
                                                // trailer, then peep, then main, in that order of
                                                // precedence.
                                                putString(
                                                    METADATA_KEY_ITEM_TYPE,
                                                    if (!contentPlayInfo.contentInfo
                                                            .isLive
                                                    ) {
                                                        if (contentPlayInfo.isTrailer) {
                                                            METADATA_VALUE_ITEM_TYPE_TRAILER
                                                        } else if (contentPlayInfo.isPeep) {
                                                            METADATA_VALUE_ITEM_TYPE_PEEP
                                                        } else {
                                                            METADATA_VALUE_ITEM_TYPE_MAIN
                                                        }
                                                    } else {
                                                        METADATA_VALUE_ITEM_TYPE_LIVE
                                                    }
                                                )
                                                putString(
                                                    METADATA_KEY_FROM,
                                                    if (!contentPlayInfo.isFromWeb) METADATA_VALUE_FROM_SST else METADATA_VALUE_FROM_WEB
                                                )
                                            }
                                            // Reflects connectivity at setup time only.
                                            offline = !ConnectivityUtils.isConnected()

                                            // Maps the path's platform type to a
                                            // StreamingPlatformType label. Unknown types fall back
                                            // to AMS.
                                            cdnName = StreamingPlatformType.values().find { it.type == contentPath.platformType }?.label
                                                ?: StreamingPlatformType.AMS.label
                                        }
                                        valnoraPlugin = object : t1.AnalyticsPlugin(options, activity.applicationContext) {
                                            // Reports the display name of the track whose
                                            // trackName matches the label of the player's current
                                            // audio format. With no tracks or no match it falls
                                            // back to the plugin's own value.
                                            override fun getAudioLanguage(): String {
                                                if (contentPath.audioTracks.isNullOrEmpty().not()) {
                                                    val audioFormat =
                                                        rtvExoPlayer.mPlayer.getAudioFormat()?.label
                                                    val selectedTrack =
                                                        contentPath.audioTracks?.find { track ->
                                                            track.trackName == audioFormat
                                                        }?.dispName
                                                    if (selectedTrack != null) {
                                                        return selectedTrack
                                                    }
                                                }
                                                return super.getAudioLanguage()
                                            }
                                        }
                                        valnoraPlugin?.setActivity(activity)

                                        // The adapter reads the created player's internal player,
                                        // bandwidth meter and track selector. The ads adapter
                                        // wraps the player's adsLoader.
                                        val playerAdapter = ValnoraAdapter(rtvExoPlayer.mPlayer)
                                        playerAdapter.useBandwidthMeter(rtvExoPlayer.mBandwidthMeter)
                                        playerAdapter.useTrackSelector(rtvExoPlayer.mTrackSelector)
                                        valnoraPlugin?.setAdapter(playerAdapter)
                                        valnoraPlugin?.setAdsAdapter(f1.ImaAdsAdapter(rtvExoPlayer.adsLoader))
                                    }
                                }
                            }
                        },
                        onCreateSSAIPlayerListener,
                        isFallbackPlayback
                    )
                } else {
                    exoPlayer?.execute(PlayerControlEvent.Play)
                    exoPlayer?.execute(PlayerControlEvent.Seek((RTVExoPlayerCreator.resolveStartPosition(resumePosition, contentPlayInfo))))
                }
            } catch (e: Exception) {
                // The DRM error is read from the exception's cause. Only OS_NOT_SUPPORTED there
                // selects the device dialog.
                if (DRMError.OS_NOT_SUPPORTED == (e.cause as? DRMAgentException)?.getDRMError()) {
                    _oneTimeEvent.postValue(RTVExoPlayerOneTimeEvent.ShowNotSupportDeviceDialog)
                } else {
                    _oneTimeEvent.postValue(RTVExoPlayerOneTimeEvent.ShowInformationAcquisitionErrorDialog(e))
                }
                // Leaving here skips the seek images, the uploader and onComplete, so the listener
                // hears nothing on failure.
                return@launch
            }
            if (requirePreloadSeekImage) {
                // Preload seek images
                ImageUtils.preloadSeekImages(activity, contentPlayInfo)
            }
            // Only UNext content gets an uploader. For other content every treasureDataUploader
            // call in this class does nothing.
            if (contentPlayInfo is UNextContentPlayInfo) {
                treasureDataUploader = TreasureDataUploader(activity, contentPlayInfo)
            }
            // Runs for both the created and the reused player, after the optional preload.
            createPlayerListener.onComplete()
        }
    }

    /**
     * defaultCondition is in seconds as shouldPoll reads it. A value of -1 disables a type unless
     * a caller passes its own positive interval.
     */
    enum class PollingType(val defaultCondition: Int) {
        FULL_SCREEN(-1),
        NORMAL(10),
        /**
         * DEFAULT_POLLING_TIME is 200, so RESUME defaults to 200 s.
         */
        RESUME(DEFAULT_POLLING_TIME.toInt()),
        BEACON_SIGNAL(-1)
    }

    /**
     * Returns true when at least interval seconds have passed since this type last fired, and then
     * stamps the current time as its new last-fire time. Example: interval 30 with the last fire
     * 25,000 ms ago gives false, and 31,000 ms ago gives true.
     */
    private fun shouldPoll(type: PollingType, interval: Int): Boolean {
        if (interval <= 0) return false // no error, some don't have polling
        try {
            val timeStamp = System.currentTimeMillis()
            // The interval is given in seconds. Example: 30 becomes 30,000 ms.
            val intervalMillis: Long = (interval * UNIT_KILO).toLong()
            when (type) {
                PollingType.FULL_SCREEN -> {
                    if (timeStamp - countTimerFullScreen >= intervalMillis) {
                        countTimerFullScreen = timeStamp
                        return true
                    }
                    return false
                }
                PollingType.NORMAL -> {
                    if (timeStamp - countTimerSave >= intervalMillis) {
                        countTimerSave = timeStamp
                        return true
                    }
                    return false
                }
                // When the RESUME or BEACON_SIGNAL check fails, the when falls through to the
                // final return false.
                PollingType.RESUME -> if (timeStamp - countTimerResume >= intervalMillis) {
                    countTimerResume = timeStamp
                    return true
                }
                PollingType.BEACON_SIGNAL ->
                    if (timeStamp - countTimerBeaconSignal >= intervalMillis) {
                        countTimerBeaconSignal = timeStamp
                        return true
                    }
                else -> return false
            }
        } catch (e: Exception) {
            // Any exception is recorded and the type is treated as not due.
            CrashlyticsHelper.recordException(e)
        }
        return false
    }

    /**
     * Send beacon signal
     */
    private fun sendBeaconSignal() {
        // Fire-and-forget request for UNext content using its play token. The result is ignored.
        if ("product" == "product") {
            val contentPlayInfo = playerInfoViewModel?.contentPlayInfo?.value as? UNextContentPlayInfo ?: return
            viewModelScope.launch {
                playInfoUseCase.getUNextBeaconSignal(contentPlayInfo.uNextLicenseModel.playToken)
            }
        }
    }

    companion object {
        /**
         * Seconds to milliseconds for shouldPoll.
         */
        private const val UNIT_KILO = 1000
        private const val DIMENSION8_MNO_USER = "MNO"
        private const val DIMENSION9_WIFI = "WiFi_"
        private const val DIMENSION9_MOBILE = "Mobile_"
        private const val DIMENSION9_AUTO = "AUTO"
        private const val TITLE_CONNECTOR = "-"

        //userMetaData
        private const val METADATA_KEY_CONTENT_ID = "contentId"
        private const val METADATA_KEY_APP_VERSION = "app_version"
        private const val METADATA_KEY_RESOLUTION = "resolution"
        private const val METADATA_KEY_ATTRIBUTE = "attribute"
        private const val METADATA_KEY_CONTENT_TYPE = "content_type"
        private const val METADATA_KEY_ITEM_TYPE = "item_type"
        private const val METADATA_KEY_FROM = "from"
        private const val METADATA_VALUE_CONTENT_TYPE_LIVE = "Live"
        private const val METADATA_VALUE_CONTENT_TYPE_VOD = "VOD"
        private const val METADATA_VALUE_ITEM_TYPE_LIVE = "Live"
        private const val METADATA_VALUE_ITEM_TYPE_MAIN = "Main"
        private const val METADATA_VALUE_ITEM_TYPE_TRAILER = "Trailer"
        private const val METADATA_VALUE_ITEM_TYPE_PEEP = "Peep"
        private const val METADATA_VALUE_FROM_SST = "App"
        private const val METADATA_VALUE_FROM_WEB = "Web"
        private const val EXTRA_PARAM1_VALUE = "android"

        /**
         * Converting milliseconds to milliseconds keeps the value 200. RESUME then uses it as
         * seconds.
         */
        private val DEFAULT_POLLING_TIME = TimeUnit.MILLISECONDS.toMillis(200)
        /**
         * 60,000 ms. This is the re-post delay used by pollingRun when the content has no
         * pollingTime.
         */
        private val RESUME_DELAY_TIME = TimeUnit.MINUTES.toMillis(1)
    }
}
