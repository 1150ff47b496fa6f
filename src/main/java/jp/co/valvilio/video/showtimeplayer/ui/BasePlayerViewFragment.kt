/*
 * Turns a content id into a running player for each player-screen fragment, and wires cast, ads,
 * picture-in-picture and orientation around it. observeInningSelection either observes the view
 * model's play info and requests a streamed or PL fetch, or reads the download record. The
 * arriving play info reaches playContent, which hands createPlayerListener to setUpExoPlayer; its
 * onComplete binds the playback view to the player. castPlayerAdapter exists only from
 * onViewCreated onward and follows the cast session only between onResume and onPause. Every use
 * of it is null-safe, so earlier calls do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.ads.AdsLoader
import java.util.concurrent.atomic.AtomicReference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlayerAdapter
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlayerListener
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastRemoteMediaClientHelper
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.BottomDialog
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.PlayerSettingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.CastPlaybackListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.CastPlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.OnCreatePlayerListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlGameInningPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackFragmentListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerSettingItem
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.liveview.views.LiveOverlayView
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceOnlyNotNull
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData

/**
 * Base of the player's fragments (single, episode, live, new live, PL, U-NEXT). It hands them the
 * view models their activity holds (player info, player, download), sets the player up when a
 * content's play info arrives, and handles the player's one-time events (dialogs) through the
 * actions and listeners in this package.
 */
abstract class BasePlayerViewFragment : Fragment(), PlaybackViewListener, CastPlaybackViewListener,
    PlaybackFragmentListener, BasePlayerViewActivityEventListener, PLPlaybackViewListener {

    /**
     * requireActivity throws while the fragment is detached, and the cast throws
     * ClassCastException for any other host type. Every view model access below therefore needs an
     * attached BaseActivity.
     */
    private val hostActivity: BaseActivity get() = requireActivity() as BaseActivity

    /** The activity's view models, shared by every fragment of the player screen. */
    val playerInfoViewModel: PlayerInfoViewModel by lazy {
        // Resolved on first access and then cached in this fragment, so it must first be touched
        // after attach.
        ViewModelProvider(requireActivity(), hostActivity.viewModelFactory)[PlayerInfoViewModel::class.java]
    }
    val rtvExoPlayerViewModel: RTVExoPlayerViewModel by lazy {
        // Reading this property also resolves playerInfoViewModel, and the apply block links the
        // two. The link runs once per fragment, so a second fragment links the same shared
        // instance again.
        ViewModelProvider(requireActivity(), hostActivity.viewModelFactory)[RTVExoPlayerViewModel::class.java].apply {
            setPlayerInfoViewModel(playerInfoViewModel)
        }
    }
    /**
     * A getter, not lazy: each read goes back to the host activity's field.
     */
    val downloadViewModel: DownloadViewModel get() = hostActivity.downloadViewModel

    /**
     * Renamed on the JVM because the property's own getter already has the name
     * getRtvExoPlayerViewModel; both return the same instance.
     */
    @JvmName("rtvExoPlayerViewModelOf")
    fun getRtvExoPlayerViewModel(): RTVExoPlayerViewModel = rtvExoPlayerViewModel

    /** The views each fragment's layout holds. */
    abstract val basePlaybackView: BasePlaybackView?
    abstract val castPlaybackView: CastPlaybackView?
    open val liveOverlayView: LiveOverlayView? = null

    var baseActivityEventListener: BasePlayerViewActivityEventListener? = null
    /**
     * Null until onViewCreated creates it. It is replaced by a fresh adapter each time the view is
     * created again.
     */
    var castPlayerAdapter: CastPlayerAdapter? = null

    /** Forwards the player settings to the cast receiver while a cast session runs; the cast view's controls act through it. */
    val castCallback: CastPlaybackListenerBridge = CastPlaybackListenerBridge()

    /**
     * An inner class, so it reads the fragment's castPlayerAdapter and castPlaybackView when
     * called, not when castCallback is built during construction.
     */
    inner class CastPlaybackListenerBridge : CastPlaybackListener {
        // session and client are looked up again on every access, so the bridge follows session
        // changes. With no client, resume, pause and stop do nothing; with no session, mute and
        // volume change nothing.
        private val session get() = CastSessionManagerHelper.getCurrentSession(CastSafeUtil.getCastContext())
        private val client get() = CastRemoteMediaClientHelper.getRemoteMediaClient(session)
        // Without an adapter, both position and duration read 0.
        override val currentPosition: Long get() = castPlayerAdapter?.castPosition ?: 0L
        override val duration: Long get() = castPlayerAdapter?.castDuration ?: 0L
        override fun setTitle(title: String) { castPlaybackView?.setupCastInformation(title) }
        override fun setImage(image: String) { castPlaybackView?.setupCastImage(image) }
        override fun resume() { client?.play() }
        override fun pause() { client?.pause() }
        override fun stop() { client?.stop() }
        // Seeks through the helper with the current session, instead of the client that resume,
        // pause and stop use.
        override fun seekTo(position: Long) = CastRemoteMediaClientHelper.seekTo(session, position)
        // The skip buttons move within the current media through the adapter's seek steps; they do
        // not change content.
        override fun skipNext() { castPlayerAdapter?.seekForward() }
        override fun skipPrevious() { castPlayerAdapter?.seekBackward() }
        override fun setMuted(muted: Boolean) { session?.isMute = muted }
        // The session takes volume as a Double, so the Float from the view is widened.
        override fun setVolume(volume: Float) { session?.volume = volume.toDouble() }
        /** The session stays: the view's seek bar calls this, then connect(), on each progress change, its 1 s updates too. */
        override fun disconnect() {}
        /** The cast view's onSeekTo: the point the user drags the seek bar to. */
        override fun setDuration(duration: Long) = seekTo(duration)

        // Not part of CastPlaybackListener, so callers need castCallback's concrete type to reach
        // it and onAudioTrackChanged. Both only hand the name on to the adapter.
        fun onBitrateChanged(filterName: String) {
            castPlayerAdapter?.changeVideoFilter(filterName)
        }

        fun onAudioTrackChanged(trackName: String) {
            castPlayerAdapter?.changeAudioTrack(trackName)
        }

        override fun onPlaybackRateChanged(rate: Float) {
            castPlayerAdapter?.changePlaybackRate(rate)
        }
    }

    /** The cast session and receiver as the cast player sees them: the screen shows them in its cast view. */
    val castPlayerListener: CastPlayerListener = object : CastPlayerListener {
        // Status, completion, idle and session end all lead to updateCastReadiness. Readiness is
        // recomputed in the view model on each receiver change instead of being tracked here.
        override fun onStatusUpdated() = rtvExoPlayerViewModel.updateCastReadiness()
        // The new URL goes into setCastInfo's image slot, with the adapter's information text or
        // an empty string. setCastInfo is an empty hook here, so only subclasses act on it.
        override fun onUrlChanged(url: String) = setCastInfo(url, castPlayerAdapter?.information.orEmpty(), true, false)
        override fun onPlaybackStarted() {
            // The cast view is bound only when playback starts on the receiver. Unlike the phone's
            // view in onComplete, it gets castCallback as its cast listener.
            castPlaybackView?.bindViewModels(playerInfoViewModel, rtvExoPlayerViewModel, this@BasePlayerViewFragment, this@BasePlayerViewFragment, castCallback)
            rtvExoPlayerViewModel.updateCastReadiness()
        }
        override fun onPlaybackPaused() {}
        override fun onPlaybackCompleted() = rtvExoPlayerViewModel.updateCastReadiness()
        // Playing and paused differ only in the last argument: true here, false below. Without an
        // adapter the image URL is an empty string.
        override fun onPlayingOnDevice(deviceName: String) = setCastInfo(castPlayerAdapter?.getCastImageURL().orEmpty(), deviceName, true, true)
        override fun onPausedOnDevice(deviceName: String) = setCastInfo(castPlayerAdapter?.getCastImageURL().orEmpty(), deviceName, true, false)
        override fun onBuffering() {}
        override fun onLoading() {}
        override fun onSeekStarted() {}
        override fun onSeekCompleted() {}
        // Errors are only recorded; playback and cast state stay as they are.
        override fun onError(exception: Exception) = CrashlyticsHelper.recordException(exception)
        /** The session ended (the code of its reason): the screen is back on the phone's player. */
        override fun onProgressChanged(progress: Int) {
            // Readiness is refreshed first; then subclasses get onCastPlaybackReset, which is
            // empty here.
            rtvExoPlayerViewModel.updateCastReadiness()
            onCastPlaybackReset()
        }
        override fun onAudioTrackChanged(audioTrackData: AudioTrackData?) {}
        override fun onVideoFilterChanged(videoFilterData: VideoFilterData?) {}
        override fun onPlaybackRateChanged(playbackRateData: PlaybackRateData?) {}
        override fun onDvrLiveChanged(dvrLiveData: DVRLiveData?) {}
        override fun onIdle() = rtvExoPlayerViewModel.updateCastReadiness()
    }

    /** True until the first content of the screen was loaded. */
    @set:JvmName("assignFirstLoadContent")
    var firstLoadContent: Boolean = true
    val isFirstLoadContent: Boolean get() = firstLoadContent
    /**
     * The property's setter is renamed assignFirstLoadContent on the JVM, so this explicit setter
     * keeps the plain name. Nothing in this class sets the flag to false; resetFirstLoadContent
     * puts it back to true.
     */
    fun setFirstLoadContent(first: Boolean) {
        firstLoadContent = first
    }

    /**
     * Private: only onComplete sets it, and only resetPlayback clears it.
     */
    private var isPlaybackStarted = false
    fun isPlaybackStarted(): Boolean = isPlaybackStarted

    /**
     * Reads false while detached, because a null activity fails the == true test.
     */
    val isInPictureInPictureMode: Boolean get() = activity?.isInPictureInPictureMode == true
    /**
     * Renamed on the JVM so it does not clash with the property getter of the same name.
     */
    @JvmName("isInPictureInPictureModeNow")
    fun isInPictureInPictureMode(): Boolean = isInPictureInPictureMode

    /** The player is set up once it was created; the fragment's views are then bound to it. */
    val createPlayerListener: OnCreatePlayerListener = object : OnCreatePlayerListener {
        override fun onComplete() {
            // Set before the player and the view are checked, so it reads true even when either
            // one is missing.
            isPlaybackStarted = true
            // the view's controls are bound to the content's play info, then the view shows the player
            // and takes its events (buffering, start, position, end)
            rtvExoPlayerViewModel.getExoPlayer()?.let { player ->
                basePlaybackView?.let {
                    // The cast listener argument is null for the phone's view; the cast view gets
                    // castCallback when receiver playback starts.
                    it.bindViewModels(playerInfoViewModel, rtvExoPlayerViewModel, this@BasePlayerViewFragment, this@BasePlayerViewFragment, null)
                    player.setRTVExoPlayerListener(it)
                    it.onPlayerAttached(player)
                }
            }
            // With a connected session, the media just set up is also loaded onto the receiver;
            // without an adapter nothing happens.
            if (CastSessionManagerHelper.isSessionConnected()) castPlayerAdapter?.loadCastMedia()
        }
    }

    /**
     * Renamed on the JVM so it does not clash with the property getter.
     */
    @JvmName("createPlayerListenerOf")
    fun getCreatePlayerListener(): OnCreatePlayerListener = createPlayerListener
    /**
     * Ads render in the playback view's player view. With no playback view, the player gets no ad
     * view.
     */
    open fun getAdViewProvider(): AdsLoader.AdViewProvider? = basePlaybackView?.playerView

    /**
     * The ads' events as the playback view takes them: the loaded ad break is the next ad (seeking past it locks), and
     * its ad state runs from the first ad's start to the content's return.
     */
    open fun getAdEventListener(): AdEvent.AdEventListener? = AdEvent.AdEventListener { event ->
        when (event?.type) {
            // A null event or type falls through to the else branch. LOADED stores the pod info of
            // the loaded ad, or null when the event carries no ad.
            AdEvent.AdEventType.LOADED -> basePlaybackView?.setNextAdInfo(event.ad?.adPodInfo)
            AdEvent.AdEventType.STARTED -> basePlaybackView?.run { onAdStarted(); hideAdClickableElement(event) }
            // The next-ad info is cleared first, and only then is the view told the ad ended.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> basePlaybackView?.run { setNextAdInfo(null); onAdEnded() }
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> basePlaybackView?.onAdsCompleted()
            else -> Unit
        }
    }

    /**
     * Subclasses load by id; playContentWithDialog, observeContentAndLoad and onContentSelected
     * all end here.
     */
    abstract fun loadContent(contentId: String)
    /**
     * Decides whether a non-PL start fetches play info or plays the download, and whether the
     * player starts on the receiver. It also blocks picture-in-picture.
     */
    abstract fun isCastConnected(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because it needs rtvExoPlayerViewModel, which needs the attached activity;
        // onResume then registers its session listener.
        castPlayerAdapter = CastPlayerAdapter(castPlayerListener, rtvExoPlayerViewModel)
        // Observed with the view's lifecycle, so the observer goes away with the view. The three
        // dialog events map to the dialogs below; all other events are ignored.
        rtvExoPlayerViewModel.getOneTimeEvent().observe(viewLifecycleOwner) { event ->
            when (event) {
                is RTVExoPlayerOneTimeEvent.ShowPlayingOtherDialog -> showPlayingOtherDialog()
                is RTVExoPlayerOneTimeEvent.ShowNotSupportDeviceDialog -> showNotSupportDeviceDialog()
                is RTVExoPlayerOneTimeEvent.ShowInformationAcquisitionErrorDialog -> showDRMAgentErrorDialog(event.throwable)
                else -> Unit
            }
        }
    }

    /** The cast session is followed while the screen is in front. */
    override fun onResume() {
        super.onResume()
        // Registered on resume and unregistered before super.onPause, so the adapter hears session
        // changes only while the fragment is resumed.
        castPlayerAdapter?.registerSessionListener()
    }

    override fun onPause() {
        castPlayerAdapter?.unregisterSessionListener()
        super.onPause()
    }

    fun showPlayingOtherDialog() {
        PlayingOtherDialogEvent(this).invoke()
    }

    /**
     * Goes through showCommonDialog, so a detached fragment shows nothing.
     */
    fun showNotSupportDeviceDialog() = showCommonDialog(DialogCode.CODE_1201, NotSupportDeviceDialogListener(this))

    /** The DRM agent could not give the information playback needs. */
    fun showDRMAgentErrorDialog(throwable: Throwable) =
        showCommonDialog(DialogCode.CODE_1202, InformationAcquisitionErrorDialogListener(this))

    /** The layout for the current orientation, once the fragment's constraint sets are ready. */
    open fun onViewSetupCompleted() = updateLayoutForOrientation()

    /**
     * Passes the detail straight to the onContentDetailLoaded hook, which is empty here.
     */
    fun showContentDetail(contentDetail: ContentDetailInfoMultiModel) = onContentDetailLoaded(contentDetail)

    /** A new content replaces the screen's: the cast player forgets the old one, and it loads as the first. */
    fun resetCastPlayer() {
        castPlayerAdapter?.clearContentPlayInfo()
    }

    fun resetFirstLoadContent() {
        firstLoadContent = true
    }

    /** The user leaves the screen (home key): a playing content goes on in picture-in-picture. */
    fun markUserLeave() {
        // Only a BasePlayerViewActivity host can enter picture-in-picture here; any other host
        // returns.
        val activity = activity as? BasePlayerViewActivity ?: return
        // Three cases stay full screen: below Android O, when nothing is playing, or while
        // casting. For example, a paused video on a newer device does not enter
        // picture-in-picture.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !rtvExoPlayerViewModel.isPlaying() || isCastConnected()) return
        activity.registerPipReceiver()
        // The receiver is registered before the mode switch, and the window's actions come from
        // buildPipActions(true).
        activity.enterPictureInPictureMode(
            PictureInPictureParams.Builder().setActions(activity.buildPipActions(true)).build()
        )
    }

    private fun showCommonDialog(code: DialogCode, listener: CommonDialogFragment.CommonDialogActionListener) {
        // A detached fragment shows no dialog.
        context ?: return
        // Dialogs go on the child fragment manager. showButton is true only while the fragment is
        // resumed or in picture-in-picture.
        CommonDialogFragment.showDialogWithListener(
            fragmentManager = childFragmentManager,
            showButton = isResumed || isInPictureInPictureMode,
            code = code,
            listener = listener
        )
    }

    //----------------------------------------
    // Playback
    //----------------------------------------

    /**
     * Starts a content: a downloaded one plays its download, a streamed one (or any one while a
     * cast session runs) fetches its play info; the player is set up when that arrives.
     */
    fun observeInningSelection(contentId: Int, type: PlaybackInfoType) {
        // The observer is attached before either fetch is requested, and only for the two fetch
        // branches below. For example, a downloaded non-PL content with no cast session skips it
        // and goes to playDownloadedContent.
        if (type == PlaybackInfoType.PL || playerInfoViewModel.playbackInitData.isStreaming || isCastConnected()) observePlayInfo()
        // PL always fetches, even offline or while casting. A streamed content, or any content
        // while casting, fetches regular play info with the trailer flag.
        if (type == PlaybackInfoType.PL) {
            // Ids travel as Int here and as String to the view model.
            playerInfoViewModel.fetchPLPlayInfo(contentId.toString())
        } else if (playerInfoViewModel.playbackInitData.isStreaming || isCastConnected()) {
            playerInfoViewModel.fetchPlayInfo(contentId.toString(), playerInfoViewModel.playbackInitData.isTrailer)
        } else {
            playDownloadedContent(contentId, type)
        }
    }

    /**
     * The same start path under another name.
     */
    fun fetchPlaybackInfo(contentId: Int, type: PlaybackInfoType) = observeInningSelection(contentId, type)

    /** The player (and the cast player) is set up with the next play info that arrives. */
    fun observePlayInfo() {
        // The activity is checked when the value arrives, so a fragment detached by then plays
        // nothing.
        playerInfoViewModel.contentPlayInfo.observeOnceOnlyNotNull(viewLifecycleOwner) { info ->
            val activity = activity ?: return@observeOnceOnlyNotNull
            // The cast adapter gets the play info before the local player is set up with it.
            if (info != null) castPlayerAdapter?.loadContent(info)
            if (info != null) playContent(activity, info)
        }
    }

    /** A downloaded content: its record gives the play info (after the licence check). */
    fun playDownloadedContent(contentId: Int, type: PlaybackInfoType) {
        // The play info observer is attached before the download record is looked up.
        playerInfoViewModel.contentPlayInfo.observeOnce(viewLifecycleOwner) { info ->
            val activity = activity ?: return@observeOnce
            if (info != null) playContent(activity, info)
        }
        playerInfoViewModel.downloadUseCase.observeDownloadEntity(contentId).observeOnce(viewLifecycleOwner) { entity: DownloadEntity? ->
            val context = context ?: return@observeOnce
            // A missing record, or a fragment detached by then, sets nothing up.
            if (entity != null) playerInfoViewModel.setupDownloadPlaybackContent(context, entity, type)
        }
    }

    /** Sets the player up for the play info (the view gets it through createPlayerListener). */
    fun playContent(activity: Activity, contentPlayInfo: ContentPlayInfo) {
        // startCast holds only with a connected session and media already loaded on the receiver;
        // a null adapter counts as not loaded. The resume position is widened to Long, mute is
        // always off and the seek image is always preloaded.
        rtvExoPlayerViewModel.setUpExoPlayer(
            activity = activity,
            contentPlayInfo = contentPlayInfo,
            startCast = isCastConnected() && castPlayerAdapter?.isMediaLoaded == true,
            resumePosition = playerInfoViewModel.playbackInitData.resumePosition.toLong(),
            startAutoPlay = playerInfoViewModel.playbackInitData.isAutoPlay,
            isMute = false,
            adView = getAdViewProvider(),
            adEventListener = getAdEventListener(),
            createPlayerListener = createPlayerListener,
            requirePreloadSeekImage = true
        )
    }

    /** Plays the content after the dialogs that must come first (none here). */
    fun playContentWithDialog(contentId: String, isVideoPlaying: Boolean) {
        // The id is stored even when nothing loads; it loads only while a video plays or on the
        // first load. For example, with firstLoadContent true it loads; a later call with nothing
        // playing only stores the id.
        playerInfoViewModel.playbackInitData.contentId = contentId
        if (isVideoPlaying || firstLoadContent) loadContent(contentId)
    }

    fun reloadContent(contentId: String, isVideoPlaying: Boolean) {
        // The old player is released before the next content is considered.
        resetPlayback()
        playContentWithDialog(contentId, isVideoPlaying)
    }

    /** Loads the content's detail and then its playback. */
    fun observeContentAndLoad(isNewLive: Boolean, showButtons: Boolean) {
        // Both callbacks read contentId when they run, not when the fetch starts, so a later
        // change to playbackInitData decides which content loads.
        if (isNewLive) {
            playerInfoViewModel.fetchNewLiveContentDetailInfo(playerInfoViewModel.playbackInitData.contentId, showButtons) {
                loadContent(playerInfoViewModel.playbackInitData.contentId)
            }
        } else {
            playerInfoViewModel.fetchContentDetailInfo(playerInfoViewModel.playbackInitData.contentId) {
                loadContent(playerInfoViewModel.playbackInitData.contentId)
            }
        }
    }

    open fun resetPlayback() {
        // The order is: flag down, player released, then the view's state cleared. Reload,
        // attribute change, stop and a deleted download all pass through here, and subclasses may
        // extend it.
        isPlaybackStarted = false
        rtvExoPlayerViewModel.releasePlayer()
        basePlaybackView?.clearPlayerState()
    }

    /** A new attribute (audio, subtitles) sets the player up again at the same position. */
    fun applyAttributeChange() {
        // Without current play info there is nothing to restart.
        val info = playerInfoViewModel.contentPlayInfo.value ?: return
        // The position is read before resetPlayback releases the player, then handed to
        // ChangeAttributeAction.
        val position = rtvExoPlayerViewModel.getPlaybackPosition()
        resetPlayback()
        ChangeAttributeAction(this, info, position, true).run()
    }

    fun showPlaybackErrorDialog(error: ExoPlaybackException) {
        // The error surfaces as a one-time toast event with CODE_1202, not a dialog. Then
        // onPlaybackStopped resets playback by default.
        playerInfoViewModel.sendOneTimeEvent(
            PlayerInfoViewModelOneTimeEvent.ShowErrorToast(DialogCode.CODE_1202)
        )
        onPlaybackStopped()
    }

    /**
     * Reuses the not-supported dialog's listener with CODE_1204, so both dialogs take the same
     * button actions.
     */
    fun showDownloadExpiredDialog() = showCommonDialog(DialogCode.CODE_1204, NotSupportDeviceDialogListener(this))

    /** The download this offline session plays was deleted: playback stops and the player closes. */
    open fun onDownloadedContentDeleted() {
        // Resets first, then calls onPlaybackClosed, which finishes the activity unless a subclass
        // overrides it.
        resetPlayback()
        onPlaybackClosed()
    }

    fun showPipDialog(dialog: CommonDialogFragment?, messageId: Int) {
        // A null dialog shows nothing.
        dialog?.showDialog()
    }

    /** An action that waits while in picture-in-picture, until the screen is full size again. */
    private var pendingFullScreenAction: (() -> Any?)? = null

    /** Picture-in-picture shows no dialog: a message asks to open the full screen, where [action] then runs. */
    fun showPipDialog(action: () -> Any?, messageId: Int) {
        // pendingFullScreenAction holds only one action. A second call while still in
        // picture-in-picture replaces the first, which then never runs.
        pendingFullScreenAction = action
        context?.let { android.widget.Toast.makeText(it, messageId, android.widget.Toast.LENGTH_LONG).show() }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The field is cleared before the action runs, so the action runs once and may queue a new
        // one. Leaving picture-in-picture with nothing pending does nothing.
        if (!isInPictureInPictureMode) pendingFullScreenAction?.also { pendingFullScreenAction = null }?.invoke()
    }

    //----------------------------------------
    // Layout
    //----------------------------------------

    fun applyConstraints(container: ConstraintLayout, constraintSet: ConstraintSet, visibilities: Map<View, Int>) {
        // The set is applied first and the map afterwards, so these visibilities override any the
        // set carries.
        constraintSet.applyTo(container)
        visibilities.forEach { (view, visibility) -> view.visibility = visibility }
    }

    /** Shows (or hides) each view id with the constraint set. */
    fun applyConstraints(container: ConstraintLayout, constraintSet: ConstraintSet, visibilities: List<Pair<Int, Boolean>>) {
        // Here the visibilities go into the set before it is applied; false means GONE, never
        // INVISIBLE.
        visibilities.forEach { (id, visible) -> constraintSet.setVisibility(id, if (visible) View.VISIBLE else View.GONE) }
        constraintSet.applyTo(container)
    }

    fun updateLayoutForOrientation(orientation: Int = resources.configuration.orientation) {
        // The configuration is always the current one; only the full-screen flag follows the
        // argument. Landscape means true, so passing portrait gives false even in a landscape
        // configuration. Window focus is always passed as false.
        updateLayoutForConfiguration(resources.configuration, orientation == Configuration.ORIENTATION_LANDSCAPE, false)
    }

    fun handleChangeOrientation(orientation: Int) = onRotationRequested(orientation)

    fun setScreenOrientation(orientation: Int) {
        // Nothing happens while detached.
        activity?.requestedOrientation = orientation
    }

    /** The activity turns the screen (portrait, landscape or back to the sensor). */
    fun onRotationRequested(orientation: Int) {
        // PORTRAIT locks portrait and SCREEN_ORIENTATION_LANDSCAPE locks landscape. Any other
        // value, such as a sensor mode, unlocks to UNSPECIFIED.
        setScreenOrientation(
            when (orientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        )
    }

    /**
     * Empty here; updateLayoutForOrientation calls it with the current configuration.
     */
    open fun updateLayoutForConfiguration(config: Configuration, isFullScreen: Boolean, hasWindowFocus: Boolean) {}

    //----------------------------------------
    // Callbacks the fragments override
    //----------------------------------------

    open fun onViewShown() {}
    open fun onPlaybackPaused() {}
    override fun onPlaybackPaused2() {}
    override fun onPlaybackResumed() {}
    /**
     * Stopping releases the player by default; a subclass that overrides this decides for itself.
     */
    open fun onPlaybackStopped() {
        resetPlayback()
    }
    override fun onPlaybackClosed() {
        // Closing the player screen finishes the whole activity.
        activity?.finish()
    }
    open fun onBufferingStart() {}
    open fun onBufferingEnd() {}
    open fun reloadPlaybackView() {}
    /**
     * Called when the cast session ends, after readiness was refreshed.
     */
    open fun onCastPlaybackReset() {}
    open fun onRequestPortrait() = onRotationRequested(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    /**
     * The cast listener reports URL and device changes here; empty in this class.
     */
    open fun setCastInfo(url: String, information: String, isCasting: Boolean, autoStart: Boolean) {}
    open fun onCastImageReady(imageUrl: String, positionMs: Long?) {}
    open fun onContentDetailLoaded(contentDetailMulti: ContentDetailInfoMultiModel) {}
    open fun setPlaybackSpeedSync(speed: Float) {}
    override fun onViewDismissed() {}
    override fun onInningPlaySelected(selectInningPlayInfo: PlGameInningPlayInfo, isHome: Boolean, isLivePlay: Boolean) {}

    /**
     * These four forward the receiver's info to the cast view and do nothing without one.
     */
    override fun setupCastImage(image: String) {
        castPlaybackView?.setupCastImage(image)
    }
    override fun setupCastInformation(information: String) {
        castPlaybackView?.setupCastInformation(information)
    }
    override fun setupCastDuration(duration: Long) {
        castPlaybackView?.setupCastDuration(duration)
    }
    override fun setupCastPosition(position: Long) {
        castPlaybackView?.setupCastPosition(position)
    }

    // PlaybackViewListener
    override fun onBackPressed() {
        activity?.onBackPressed()
    }
    override fun onSeekStarted(position: Long) {}
    override fun onPlayToggled() {
        // Passes the opposite of the current state: playing pauses, paused plays.
        rtvExoPlayerViewModel.togglePlayback(!rtvExoPlayerViewModel.isPlaying())
    }
    override fun onSeekTo(position: Long) {
        // Seeks on the player directly, unlike the skip buttons, which go through the view model.
        // With no player there is no seek.
        rtvExoPlayerViewModel.getExoPlayer()?.onSeekTo(position)
    }
    override fun onContentSelected(contentId: String, isLive: Boolean, isResume: Boolean, isDrm: Boolean) {
        // Loads unconditionally, unlike playContentWithDialog, which checks the playing and
        // first-load flags.
        playerInfoViewModel.playbackInitData.contentId = contentId
        loadContent(contentId)
    }
    override fun onNextClicked() {}
    override fun onPreviousClicked() {}
    override fun onUrlLoaded(url: String, isFreeFilm: Boolean, isClose: Boolean) {}
    override fun onControlsChanged(isVisible: Boolean, isBitrateVisible: Boolean, isSettingVisible: Boolean) {}
    /** The skip forward button (and double tap) moves the position on by its step. */
    override fun onProgressChanged(position: Long) = skipBy(position)
    override fun onMuteChanged(isMute: Boolean) {
        rtvExoPlayerViewModel.setMute(isMute)
    }
    /** The skip back button (and double tap) moves the position back by its step. */
    override fun onPositionUpdated(position: Long) = skipBy(-position)

    private fun skipBy(step: Long) {
        val player = rtvExoPlayerViewModel.getExoPlayer() ?: return
        // The target is clamped to 0..duration. maxOf keeps the upper bound from falling below 0,
        // where coerceIn would throw. For example, at 55000 of 60000 a step of 10000 lands on
        // 60000; at 5000 a step of -10000 lands on 0.
        rtvExoPlayerViewModel.seekTo((player.currentPosition + step).coerceIn(0L, maxOf(0L, player.duration)))
    }
    override fun onTitleChanged(title: String) {}
    /** The settings button's sheet: the settings the content offers (NONE: none), each opening its own sheet. */
    override fun onSettingItemsChanged(items: ArrayList<PlayerSettingItem>) {
        // A detached fragment shows no sheet.
        val context = context ?: return
        // NONE entries are dropped, and a list with nothing left shows no sheet; for example,
        // [NONE] does nothing.
        val offered = ArrayList(items.filter { it != PlayerSettingItem.NONE }).takeIf { it.isNotEmpty() } ?: return
        BottomDialog.Builder(context).also {
            // Each row's listener gets the builder and this fragment; the negative button has its
            // own listener.
            it.setAdapter(PlayerSettingAdapter(context, offered, PlayerSettingListener(it, this)))
            it.setNegativeButtonListener(BottomDialogNegativeListener(this))
        }.create()
    }
    override fun onFullscreenToggled() {
        // Flips the shared full-screen flag in the view model.
        playerInfoViewModel.setFullScreenModel(!playerInfoViewModel.isFullScreenModel)
    }
    override fun onErrorDismissed() {}

    companion object {
        /**
         * The map lives in the companion, so all fragments share it, and its weak keys let an
         * entry vanish once its fragment is collected. The first request for a fragment creates an
         * empty reference; later requests return the same one.
         */
        private val wifiAlertDialogRefs = java.util.WeakHashMap<BasePlayerViewFragment, AtomicReference<CommonDialogFragment?>>()

        /** The Wi-Fi alert of a fragment, kept so that repeated triggers show one dialog. */
        @JvmStatic
        fun getWifiAlertDialogRef(fragment: BasePlayerViewFragment): AtomicReference<CommonDialogFragment?> =
            wifiAlertDialogRefs.getOrPut(fragment) { AtomicReference(null) }
    }
}

/** Dialogs may still be shown in picture-in-picture, where the fragment is not resumed. */
fun isInPictureInPictureMode(fragment: BasePlayerViewFragment): Boolean = fragment.isInPictureInPictureMode
