/*
 * Hosts the on-demand player screen: it inflates its layout, connects the player's control overlay
 * and the pre-play selection panel to the view models and callbacks, and shows or hides controls
 * as ads, pauses, buffering, picture-in-picture and playback end come and go. bindViewModels must
 * run first. It stores the view models and listeners, finds the PlayerControlView inside
 * playerView and binds that control view's first ConstraintLayout child into controlBinding. Until
 * then, nearly every control update goes through a null controlBinding and does nothing. The
 * sub-info panel shares one RecyclerView between a scoreboard and an episode list, chosen by
 * whether the content's child list is empty. Touch flags let only user-made switch changes reach
 * the view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackControlViewBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewVodPlayerBinding
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewActivityEventListener
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.PlayerDebugInfoView
import jp.co.valvilio.video.showtimeplayer.ui.player.view.EachStoryListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.player.view.ScoreboardAdapter
import jp.co.valvilio.video.showtimeplayer.ui.player.view.ScoreboardType
import jp.co.valvilio.video.showtimeplayer.util.ImageUtils
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerControlView
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerView
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.extension.formatDurationClamped
import jp.co.valvilio.video.showtimeplayer.util.extension.padPlayInfoList
import jp.co.valvilio.video.showtimeplayer.util.extension.parseLongOrZero
import jp.co.valvilio.video.showtimeplayer.util.extension.setSystemGestureExclusion
import jp.co.valvilio.video.showtimeplayer.util.observer.CastButtonUpdateObserver
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer

/**
 * Passes a default style attribute of 0 to BasePlaybackView; both constructor arguments are
 * required.
 */
class VodPlaybackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BasePlaybackView(context, attrs, 0) {

    /**
     * Renaming the property's generated setter avoids a JVM signature clash with the explicit
     * setBaseActivityEventListener below, which would otherwise compile to the same name and
     * parameter type.
     */
    @set:JvmName("assignBaseActivityEventListener")
    var baseActivityEventListener: BasePlayerViewActivityEventListener? = null

    /**
     * Plain setter callable by that name from Java or layouts; it assigns the same property as the
     * renamed generated setter.
     */
    fun setBaseActivityEventListener(listener: BasePlayerViewActivityEventListener?) {
        baseActivityEventListener = listener
    }

    /**
     * Inflated without attaching, and added in init. Because this property is declared above init,
     * it is ready when init runs. If the context is not a LifecycleOwner, null is passed, and
     * LiveData expressions in the layouts are not observed.
     */
    internal val binding = ViewVodPlayerBinding.inflate(LayoutInflater.from(context), this, false).apply {
        setLifecycleOwner(context as? LifecycleOwner)
        playbackSubInfo.setLifecycleOwner(context as? LifecycleOwner)
    }

    /**
     * Kept in a field so that the same function instance is registered on attach and unregistered
     * on detach. The cast button is requested only while no ad is in progress.
     */
    private val castButtonUpdateAction: () -> Unit = {
        setCastButtonVisibility(!adsProgress)
    }

    /**
     * Assigned only in bindViewModels, when a PlayerControlView child of playerView is found.
     * Reading it earlier (updateControllerTimeout, onVisibilityChange, click handlers) throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var controlView: PlayerControlView
    /**
     * Null until bindViewModels binds the overlay's layout. Every use is null-safe, so control
     * updates made before then are silently skipped.
     */
    internal var controlBinding : ViewPlaybackControlViewBinding? = null

    /**
     * Set by the switch's touch handler and cleared by its checked-change handler. A change that
     * was not preceded by a touch, such as one made from code or data binding, is therefore not
     * written back to the view model.
     */
    private var isTouchedContinuousPlaySettingToggle = false
    private var isTouchedDisplayScoreSettingToggle = false

    init {
        // Beyond adding the inflated layout, the scroll listener is attached once here, so it is
        // present whichever adapter bindViewModels later installs.
        addView(binding.root)
        // the each-story list asks for the season's next episodes as it nears its end
        binding.playbackSubInfo.playbackInfoView.addOnScrollListener(EachStoryScrollListener(this))
    }

    /**
     * プレイヤーをViewから切り離します。
     */
    override fun hidePlaybackControls() {
        // Only unlinks the view from the player; onPlayerAttached links it again.
        binding.playerView.player = null
    }

    /**
     * Used while an ad plays: hides seeking, position, duration, settings, cast and chat, then
     * hides the episode-type buttons and the sub-info panel. Play/pause, close and stretch keep
     * their current visibility.
     */
    fun hideControlButtons() {
        controlBinding?.apply {
            exoSmallRew.visibility = GONE
            exoSmallFfwd.visibility = GONE

            imgExoRew.visibility = GONE
            imgExoFfwd.visibility = GONE

            textExoRew.visibility = GONE
            textExoFfwd.visibility = GONE

            exoPosition.visibility = GONE
            exoProgress.visibility = GONE
            duration.visibility = GONE

            settingButton.visibility = GONE
            mediaRouteButton.visibility = GONE
            chatButton.visibility = GONE
        }
        setSubInfoLayoutVisibility(false)
    }

    /**
     * Strips the overlay further than hideControlButtons: close, stretch and play/pause are hidden
     * too. onPlaybackStopped uses it to leave a bare view.
     */
    override fun onViewShown() {
        controlBinding?.run {
            closeButton.visibility = GONE

            exoSmallRew.visibility = GONE
            exoSmallFfwd.visibility = GONE

            imgExoRew.visibility = GONE
            imgExoFfwd.visibility = GONE

            textExoRew.visibility = GONE
            textExoFfwd.visibility = GONE

            exoPosition.visibility = GONE
            exoProgress.visibility = GONE
            duration.visibility = GONE

            settingButton.visibility = GONE
            stretchButton.visibility = GONE
            mediaRouteButton.visibility = GONE
            playPause.visibility = GONE
            chatButton.visibility = GONE
        }
        setSubInfoLayoutVisibility(false)
    }

    /**
     * Returns without touching any button when either the play info or the child list has no
     * value. Otherwise all five buttons are hidden first, and some are shown again only when the
     * caller passes true and the view model is not in PIP mode. Callers pass whether the
     * orientation is landscape (plus the PIP flag in updateLayoutForConfiguration).
     */
    fun updateEpisodeButtons(isVertical: Boolean) {
        val info = playerInfoViewModel?.contentPlayInfo?.value ?: return
        val list = playerInfoViewModel?.contentChildList?.value ?: return
        controlBinding?.apply {
            episodeButton.visibility = View.GONE
            vodButton.visibility = View.GONE
            digestButton.visibility = View.GONE
            interviewButton.visibility = View.GONE
            inningButton.visibility = View.GONE
            if (isVertical && playerInfoViewModel?.isPIPMode == false) {
                // The list is non-null here because of the early return, so an empty list alone
                // hides the episode button.
                episodeButton.visibility = if (info.hasEpisode && list.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Each relation's label picks one button. Several relations of the same type
                // simply show the same button, and labels matching none of the three types are
                // ignored.
                if (info.hasChangeContent) {
                    info.contentRelationList.forEach {
                        when (PLContentType.fromLabel(it.label)) {
                            PLContentType.VOD -> vodButton.visibility = View.VISIBLE
                            PLContentType.DIGEST -> digestButton.visibility = View.VISIBLE
                            PLContentType.HERO_INTERVIEW -> interviewButton.visibility = View.VISIBLE
                            else -> {}
                        }
                    }
                }
                (info as? PLContentPlayInfo)?.let { plInfo ->
                    if (plInfo.hasInningScore &&
                        (plInfo.homeTeamCode.isNotEmpty() || plInfo.visitorTeamCode.isNotEmpty()) &&
                        plInfo.scoreBoardDisplayFlag
                    ) {
                        // Needs an inning score, at least one non-empty team code and the
                        // score-board display flag.
                        inningButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * シーク画像を非表示にして、再生操作ボタンを表示します。
     */
    override fun showPlaybackControls() {
        // Both the in-overlay and the pre-play seek-thumbnail layers are hidden before the play
        // and seek buttons are shown, reversing updateLiveUi.
        seekImageLayer?.findViewById<RelativeLayout>(R.id.seek_image_layer)?.visibility = GONE
        prePlaySeekImageLayer?.findViewById<RelativeLayout>(R.id.seek_image_layer)?.visibility = GONE
        controlBinding?.apply {
            playPause.visibility = VISIBLE
            exoSmallFfwd.visibility = VISIBLE
            exoSmallRew.visibility = VISIBLE
            imgExoFfwd.visibility = VISIBLE
            textExoFfwd.visibility = VISIBLE
            imgExoRew.visibility = VISIBLE
            textExoRew.visibility = VISIBLE
        }
    }

    /**
     * Computes the displayed position in seconds. With isEnd false and no saved position (0), the
     * content's resume model position is used as is. Otherwise the saved position in milliseconds
     * is divided by 1000: for example, 90500 becomes 90, shown through formatDurationClamped and
     * set as progress 90. At the end of playback, the saved position is always used, and it is 0
     * if the view model is missing.
     */
    fun updatePlaybackProgress(isEnd: Boolean) {
        // PlayTypeのuiを更新
        binding.playbackSelectPlayType.run {
            // return here leaves the whole method because run is inline, so nothing is updated
            // without play info.
            val info = playerInfoViewModel?.contentPlayInfo?.value ?: return
            val playbackProgress = if (!isEnd) {
                if (playerInfoViewModel?.savedResumePosition == 0L) {
                    if (info is UNextContentPlayInfo) {
                        info.uNextResumeModel.position
                    } else {
                        info.resumeModel.position
                    }
                } else {
                    (playerInfoViewModel?.savedResumePosition ?: 0L) / 1000
                }
            } else {
                (playerInfoViewModel?.savedResumePosition ?: 0L) / 1000
            }

            val position = playbackProgress
            this.position.text = position.formatDurationClamped()
            // The seek bar's max is set from the duration in bindViewModels before this is first
            // called, so a value up to that duration is not clamped by an older max.
            progress.progress = position.toInt()
        }
    }

    override fun onPlayerAttached(player: RTVExoPlayer) {
        // The view takes the wrapped player instance that RTVExoPlayer holds, not the wrapper
        // itself.
        binding.playerView.player = player?.mPlayer
    }

    /**
     * After the base handling, the paused-state controls are restored, the cast button is allowed
     * again and the episode-type buttons are re-evaluated. onPlaybackPaused re-hides the ad-time
     * buttons if adsProgress is still true.
     */
    override fun onAdEnded() {
        super.onAdEnded()
        onPlaybackPaused()
        setCastButtonVisibility(true)
        setSubInfoLayoutVisibility(true)
    }

    override fun onBufferingStart() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onBufferingEnd() {
        binding.progressBar.visibility = View.GONE
    }

    override fun updateLayoutForConfiguration(config: Configuration?, isPIP: Boolean, isFullScreen: Boolean) {
        // A true argument still shows buttons only while the view model's isPIPMode is false.
        updateEpisodeButtons(config?.orientation == Configuration.ORIENTATION_LANDSCAPE || isPIP)
    }

    /**
     * Does nothing in PIP mode. Otherwise it shows the full paused overlay, with settings hidden
     * for UNext content and the cast button hidden for inning playback.
     */
    override fun onPlaybackPaused() {
        if (playerInfoViewModel?.isPIPMode == true) return
        controlBinding?.apply {
            playerInfoViewModel?.playbackInitData?.isStreaming()
            val content = playerInfoViewModel?.contentPlayInfo?.value
            val settingVisibility = if (content is UNextContentPlayInfo) GONE else VISIBLE
            val mediaRouteVisibility = if (content?.inningPlayback == true) GONE else VISIBLE

            closeButton.visibility = VISIBLE
            exoSmallRew.visibility = VISIBLE
            exoSmallFfwd.visibility = VISIBLE
            exoPosition.visibility = VISIBLE
            exoProgress.visibility = VISIBLE
            duration.visibility = VISIBLE
            settingButton.visibility = settingVisibility
            stretchButton.visibility = VISIBLE
            mediaRouteButton.visibility = mediaRouteVisibility
            playPause.visibility = VISIBLE
        }
        // Re-evaluates the episode-type buttons for the current orientation without opening the
        // panel. During an ad, the ad-time hiding is applied again afterwards so the pause does
        // not expose seek controls.
        setSubInfoLayoutVisibility(true)
        if (adsProgress) {
            hideControlButtons()
        }
    }

    /**
     * Only closes the sub-info panel; the overlay controls are left as they are.
     */
    override fun onPlaybackPaused2() {
        hideSubInfoLayout()
    }

    override fun onPlaybackResumed() {}

    override val debugView: PlayerDebugInfoView get() = binding.debugView

    /**
     * Hides the episode-type buttons and the panel only if an ad is still flagged as in progress.
     */
    override fun onAdsCompleted() {
        if (adsProgress) {
            setSubInfoLayoutVisibility(false)
        }
    }

    /**
     * Strips seek and settings controls, hides the cast button and closes the sub-info panel for
     * the duration of the ad.
     */
    override fun onAdStarted() {
        super.onAdStarted()
        hideControlButtons()
        setCastButtonVisibility(false)
        setSubInfoLayoutVisibility(false)
    }

    override val playerView: PlayerView get() = binding.playerView

    override val prePlaySeekImageLayer: View get() = binding.playbackSelectPlayType.seekImageLayer

    override val prePlaySeekImageView: ImageView get() =
        binding.playbackSelectPlayType.seekImageLayer.findViewById(R.id.seek_image)

    /**
     * Null before bindViewModels, since it goes through controlBinding.
     */
    override val seekImageLayer: View? get() =
        controlBinding?.seekImageLayer

    override val seekImageView: ImageView? get() =
        controlBinding?.seekImageLayer?.findViewById(R.id.seek_image)

    /**
     * Forwards the first three values to the screen callback.
     */
    override fun onContentSelected(
        contentId: String,
        isAutoPlay: Boolean,
        isCustomResumePosition: Boolean,
        isReplace: Boolean
    ) {
        callback?.onContentSelected(contentId, isAutoPlay, isCustomResumePosition)
    }

    /** A story of the list plays as the screen's content. */
    fun playContent(contentId: String, isUNext: Boolean, isNewLive: Boolean) {
        callback?.onContentSelected(contentId, isUNext, isNewLive)
    }

    fun onRelatedContentSelected(contentId: String, isUNext: Boolean, isPlayFromStart: Boolean) {
        // The third value passed is the inverse of isPlayFromStart. Callers pass
        // info.isBeginningLive, so true there becomes false here.
        callback?.onContentSelected(contentId, isUNext, !isPlayFromStart)
    }

    fun updateControllerTimeout() {
        // Resets the overlay's auto-hide delay to the base class's standard value.
        controlView.setShowTimeoutMs(BasePlaybackView.CONTROL_VIEW_HIDE_TIME)
    }

    /**
     * Leaves a bare view with no buffering spinner once playback stops.
     */
    override fun onPlaybackStopped() {
        onViewShown()
        onBufferingEnd()
    }

    /**
     * Seek thumbnails are shown only when ImageUtils.isPreloadable accepts the current play info.
     * The play and seek buttons become INVISIBLE rather than GONE, so they keep their layout
     * space; showPlaybackControls makes them visible again.
     */
    override fun updateLiveUi() {
        if (ImageUtils.isPreloadable(playerInfoViewModel?.contentPlayInfo?.value)) {
            seekImageLayer?.findViewById<RelativeLayout>(R.id.seek_image_layer)?.visibility = VISIBLE
            prePlaySeekImageLayer?.findViewById<RelativeLayout>(R.id.seek_image_layer)?.visibility = VISIBLE
        }
        controlBinding?.apply {
            playPause.visibility = INVISIBLE
            exoSmallFfwd.visibility = INVISIBLE
            exoSmallRew.visibility = INVISIBLE
            imgExoFfwd.visibility = INVISIBLE
            textExoFfwd.visibility = INVISIBLE
            imgExoRew.visibility = INVISIBLE
            textExoRew.visibility = INVISIBLE
        }
    }

    /**
     * シークロックの有効化/無効化を行います
     *
     * @param lock ロックにする時はtrue, ロック解除の時はfalse
     */
    override fun setSeekLock(lock: Boolean) {
        // Records the lock in the base class and disables the time bar so it cannot be dragged
        // while locked.
        isSeekFuncLock = lock
        controlBinding?.exoProgress?.apply {
            isEnabled = !lock
        }
    }

    override fun onTitleChanged(contentId: String) {
        callback?.onTitleChanged(contentId)
    }

    override fun onFullscreenToggled() {}

    override fun onSettingItemsChanged(itemList: ArrayList<PlayerSettingItem>) {
        callback?.onSettingItemsChanged(itemList)
    }

    override fun onSeekTo(positionMs: Long) {}

    fun onSeekProcessed(positionMs: Long) {}

    override fun onDurationChanged(durationMs: Long) {}

    fun onBufferedPositionChanged(positionMs: Long) {}

    fun onControllerShown() {}

    fun onControllerHidden() {}

    fun onSeekCancelled() {}

    override fun onStartPlayback() {}

    /** The view shows no speed of its own (onSpeedChanged applies it and calls this). */
    override fun refreshPlaybackSpeed() {}

    override fun onControlsChanged(playPause: Boolean, seekBar: Boolean, settings: Boolean) {}

    /**
     * Rebuilds the settings menu after an error dialog closes. While casting, the menu reflects
     * what the cast data supports; otherwise, it reflects local player state.
     */
    override fun onErrorDismissed() {
        val info = playerInfoViewModel?.contentPlayInfo?.value
        val isLive = info?.isLive ?: false
        val isStreaming = playerInfoViewModel?.playbackInitData?.isStreaming() ?: false
        val isDVR = info?.isDVRContent ?: false
        val hasLang = info?.hasLang ?: false
        val isCasting = CastSessionManagerHelper.isSessionConnected()

        // While casting, speed control needs non-live content and cast-side rate support; locally
        // it needs an initialized player.
        val hasPlaybackRate = when {
            isCasting -> info?.isLive != true && (info?.castData?.playbackRateData?.playbackRateSupport ?: false)
            else -> exoPlayerViewModel?.isPlayerInitialized() == true
        }

        // While casting, the source item needs at least one bitrate; locally it needs a streaming
        // playback.
        val hasSourcePlayback = if (isCasting) {
            !info?.castData?.videoFilterData?.bitrates.isNullOrEmpty()
        } else {
            playerInfoViewModel?.playbackInitData?.isStreaming() == true
        }
        // While casting, audio is available when a track name is present; locally, any path with a
        // non-empty audio track list counts.
        val isAudioAvailable = if (isCasting) {
            info?.castData?.audioTrackData?.trackName != null
        } else {
            playerInfoViewModel?.contentPlayInfo?.value?.pathList?.any {
                !it.audioTracks.isNullOrEmpty()
            } ?: false
        }

        onSettingItemsChanged(
            PlayerSettingItem.buildItemList(
                isLive,
                isStreaming,
                isDVR,
                hasLang,
                hasPlaybackRate,
                hasSourcePlayback,
                isAudioAvailable
            )
        )
    }

    /**
     * Restores what onDetachedFromWindow removed. Before bindViewModels, a null time bar is passed
     * and only the cast observer is registered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTimeBarScrubListener(controlBinding?.exoProgress)
        CastButtonUpdateObserver.register(castButtonUpdateAction)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTimeBarScrubListener(controlBinding?.exoProgress)
        CastButtonUpdateObserver.unregister(castButtonUpdateAction)
    }

    /**
     * Shows the final saved position in the pre-play panel and stops time-bar scrubbing callbacks.
     */
    override fun onPlayEnd() {
        updatePlaybackProgress(true)
        removeTimeBarScrubListener(controlBinding?.exoProgress)
    }

    /**
     * Uses the overlay's own current visibility, not the argument. The double-tap layer is shown
     * only while the overlay is hidden; when the overlay is up, its own double-tap views set up in
     * bindViewModels take over.
     */
    override fun onVisibilityChange(visibility: Int) {
        binding.doubleTapLayout.root.visibility =
            if (controlView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    override fun onCurrentPositionChanged(currentPosition: Long) {
        updateSeekLockForAd(currentPosition)
    }

    /**
     * During an ad, a mute change re-applies the ad-time hiding of controls.
     */
    override fun onMuteChanged(mute: Boolean) {
        if (adsProgress) {
            hideControlButtons()
        }
    }

    /**
     * ControllerをViewModelにバインドします。
     *
     * @param vm ViewModel
     */
    override fun bindViewModels(
        vm: PlayerInfoViewModel?,
        exoVm: RTVExoPlayerViewModel?,
        callback: PlaybackViewListener,
        plListener: PLPlaybackViewListener?,
        castListener: CastPlaybackListener?
    ) {
        // The view models and callbacks are stored first because the rest of this method and the
        // handlers it installs read them. Ad and seek-lock states are then reset for the new
        // content.
        playerInfoViewModel = vm
        exoPlayerViewModel = exoVm
        this.callback = callback
        plCallback = plListener
        castCallback = castListener
        binding.setInfoViewModel(vm)
        binding.setExoPlayerViewModel(exoVm)
        adsProgress = false
        isSeekFuncLock = false

        // Uses the first child's settings if it has a content ID; otherwise uses the parent detail
        // info. Settings are shown only if isUNext() is explicitly false and the content is
        // playable, so missing init data also hides them.
        val firstChild = vm?.contentDetailInfoMulti?.value?.childContentList?.firstOrNull()
        val setting = if (firstChild != null && !firstChild.contentId.isNullOrEmpty()) {
            InitialPlaySetting(
                firstChild.imageUrlMain,
                firstChild.isPlayableContent,
                firstChild.isPeepSupported,
                firstChild.isCurrentItemPlayable,
                // UNextの場合は設定を表示しない
                vm?.playbackInitData?.isUNext() == false && firstChild.isPlayableContent
            )
        } else {
            // In this fallback, the trailer option follows the parent's isTrailer flag, and every
            // missing value counts as false.
            val multiInfo = vm?.contentDetailInfoMulti?.value
            InitialPlaySetting(
                multiInfo?.imageUrl,
                multiInfo?.isPlayable ?: false,
                multiInfo?.isPeep ?: false,
                multiInfo?.isTrailer ?: false,
                vm?.playbackInitData?.isUNext() == false && multiInfo?.isPlayable == true
            )
        }
        binding.playbackSelectPlayType.setPlayButtonSetting(setting)

        // Registers this view for the player view's controller visibility changes.
        binding.playerView.setControllerVisibilityListener(this)
        binding.playerView.requestFocus()
        // Takes the first PlayerControlView among playerView's direct children; setupControlView
        // right after needs it to be found.
        for (i in 0 until binding.playerView.childCount) {
            val child = binding.playerView.getChildAt(i)
            if (child is PlayerControlView) {
                controlView = child
                break
            }
        }
        setupControlView(controlView)
        // Binds the first ConstraintLayout child of the control view as the overlay's layout; its
        // time bar gets setSystemGestureExclusion applied.
        for (i in 0 until controlView.childCount) {
            val child = controlView.getChildAt(i)
            if (child is ConstraintLayout) {
                controlBinding = DataBindingUtil.bind(child)
                controlBinding?.exoProgress?.let { it1 -> it1.setSystemGestureExclusion() }
                break
            }
        }

        // Double-tap seeking is wired only when the info is explicitly not live, so missing info
        // also skips it. The full-screen double-tap layer serves while the overlay is hidden, and
        // the overlay's own views serve while it is shown. Both convert the seconds to Long for
        // the player view model.
        if (vm?.contentPlayInfo?.value?.isLive == false) {
            binding.doubleTapLayout.apply {
                onDoubleTap(
                    controlView,
                    rewindView, fastView, null, null,
                    rewRotateView = imgRew, ffwdRotateView = imgFfwd, rewSlideView = textRew, ffwdSlideView = textFfwd,
                    rewind = { seconds -> exoPlayerViewModel?.rewind(seconds.toLong()) },
                    fastForward = { seconds -> exoPlayerViewModel?.fastForward(seconds.toLong()) }
                )
            }
            setupDoubleTapControls(
                controlView,
                controlBinding?.controllerRewindView, controlBinding?.controllerFastView,
                controlBinding?.exoRewNText, controlBinding?.exoFfwdNText,
                controlBinding?.exoRewN, controlBinding?.exoFfwdN, controlBinding?.imgExoRew,
                controlBinding?.imgExoFfwd, controlBinding?.textExoRew, controlBinding?.textExoFfwd,
                { seconds -> exoPlayerViewModel?.rewind(seconds.toLong()) },
                { seconds -> exoPlayerViewModel?.fastForward(seconds.toLong()) }
            )
        }

        // Gives the overlay binding the same lifecycle owner and view model as the main binding,
        // so its LiveData expressions update.
        controlBinding?.apply {
            setLifecycleOwner(context as? LifecycleOwner)
            setInfoViewModel(vm)
        }

        // The seek step from preferences labels all four rewind and fast-forward texts.
        val seekValue = RTVSharedPreference.getOrCreateInstance(context).seekValue.toString()
        controlBinding?.textExoFfwd?.text = seekValue
        controlBinding?.textExoRew?.text = seekValue
        controlBinding?.exoRewNText?.text = seekValue
        controlBinding?.exoFfwdNText?.text = seekValue

        // Overlay and pre-play panel buttons share the base class's click listener. Entries that
        // are null because controlBinding was not bound are skipped.
        listOf(
            controlBinding?.closeButton,
            binding.playbackSelectPlayType.closeButton,
            controlBinding?.exoPlay,
            controlBinding?.exoPause,
            controlBinding?.exoSmallRew,
            controlBinding?.exoSmallFfwd,
            controlBinding?.settingButton,
            binding.playbackSelectPlayType.settingButton,
            controlBinding?.stretchButton,
            binding.playbackSelectPlayType.stretchButton,
        ).forEach { it?.setOnClickListener(listener) }
        // The list's close button works however the list was opened (in full screen it opens before any list is set).
        binding.playbackSubInfo.infoClose.setOnClickListener { hideSubInfoLayout() }

        // Initial state: the paused overlay is shown and the sub-info panel closes unless
        // full-screen mode is explicitly on. The cast button is then set according to the ad
        // state.
        setTimeBarScrubListener(controlBinding?.exoProgress)
        onPlaybackPaused()
        if (playerInfoViewModel?.isFullScreenModel != true) {
            hideSubInfoLayout()
        }
        castButtonUpdateAction()

        // The three play options delegate to the base listener and do nothing if it is null.
        binding.playbackSelectPlayType.run {
            // 再生アクションをセット
            playMainContainer.setOnClickListener { this@VodPlaybackView.listener?.onClick(it) }
            // Peep
            playPeepContainer.setOnClickListener { this@VodPlaybackView.listener?.onClick(it) }
            // Trailer
            playTrailerContainer.setOnClickListener { this@VodPlaybackView.listener?.onClick(it) }
        }

        // Duration in seconds: for UNext, the detail info's play time is parsed, with 0 when there
        // is no value; otherwise it is the content length.
        playerInfoViewModel?.contentPlayInfo?.value?.let {
            val duration = when (it) {
                is UNextContentPlayInfo -> playerInfoViewModel?.contentDetailInfoMulti?.value?.playTime?.parseLongOrZero() ?: 0L
                else -> it.contentInfo.length
            }

            binding.playbackSelectPlayType.apply {
                progress.setSystemGestureExclusion()
                this.durationText.text = duration.formatDurationClamped()
                // Max is set before updatePlaybackProgress so the initial progress is not clamped
                // by a smaller previous max.
                progress.max = duration.toInt()
                updatePlaybackProgress(false)
                progress.setOnSeekBarChangeListener(
                    object : SeekBar.OnSeekBarChangeListener {

                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // Zero or negative progress shows a fixed "0:00" instead of being
                            // formatted.
                            this@apply.position.text =
                                if (progress > 0) progress.toLong().formatDurationClamped() else "0:00"
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            // Reports the resume position taken from the play info captured when
                            // this listener was built, not from any later value.
                            this@VodPlaybackView.callback?.onSeekStarted(
                                if (it is UNextContentPlayInfo) it.uNextResumeModel.position
                                else it.resumeModel.position
                            )
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {

                            val seekBar: SeekBar = seekBar ?: return
                            // Progress is in seconds and is converted to milliseconds: 125 becomes
                            // 125000. The bar returns to 0 before the callback so that it no
                            // longer shows the dragged value.
                            val seekTo = (seekBar.progress * 1000).toLong()

                            seekBar.progress = 0

                            this@VodPlaybackView.callback?.onSeekTo(seekTo)
                        }
                    }
                )
            }
        }

        // Without play info, no episode, scoreboard or related-content wiring is done.
        val info = playerInfoViewModel?.contentPlayInfo?.value ?: return
        updateEpisodeButtons(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

        // A null or empty child list selects the scoreboard use of the sub-info panel; a non-empty
        // list selects the episode list.
        val list = playerInfoViewModel?.contentChildList?.value
        // エピソード
        if (list.isNullOrEmpty()) {
            (info as? PLContentPlayInfo)?.let { plInfo ->
                if (!plInfo.homeTeamCode.isNullOrEmpty() &&
                    !plInfo.visitorTeamCode.isNullOrEmpty() && plInfo.scoreBoardDisplayFlag
                ) {
                    // スコアボードが空の場合は何も表示しない
                    val scoreInfo = playerInfoViewModel?.contentPlayInfo?.value as? PLContentPlayInfo
                    // Re-reads the play info and additionally requires an inning score and game
                    // info for both teams; otherwise the inning button gets no handler and the
                    // panel stays empty.
                    if (scoreInfo != null &&
                        scoreInfo.hasInningScore &&
                        scoreInfo.homeTeamCode.isNotEmpty() &&
                        scoreInfo.visitorTeamCode.isNotEmpty() &&
                        scoreInfo.homeTeamPlGameInfo.isNotEmpty() &&
                        scoreInfo.visitorTeamPlGameInfo.isNotEmpty() &&
                        scoreInfo.scoreBoardDisplayFlag
                    ) {
                        // Hides the overlay so the scoreboard panel is not covered.
                        controlBinding?.inningButton?.setOnClickListener {
                            controlView.hide()
                            binding.playbackSubInfo.contentContainer.visibility = View.VISIBLE
                        }
                        binding.playbackSubInfo.infoClose.setOnClickListener { hideSubInfoLayout() }
                        binding.playbackSubInfo.scoreBoardTeamLogo.setLogoImageView(scoreInfo)

                        val scoreBoardList = arrayListOf<String>().also {
                            context.resources.getStringArray(R.array.scoreboard_list).toCollection(it)
                        }
                        // Each team's game info is aligned to the scoreboard labels with
                        // padPlayInfoList. The adapter takes the visitor row before the home row,
                        // and the highlighted side comes from isInningHome.
                        val homeList = scoreBoardList.padPlayInfoList(scoreInfo.homeTeamPlGameInfo)
                        val visitorList = scoreBoardList.padPlayInfoList(scoreInfo.visitorTeamPlGameInfo)

                        binding.playbackSubInfo.playbackInfoView.apply {
                            this.layoutManager =
                                LinearLayoutManager(this@VodPlaybackView.context, RecyclerView.HORIZONTAL, false)
                            adapter = ScoreboardAdapter(
                                this@VodPlaybackView.context,
                                R.layout.view_scoreboard,
                                scoreBoardList,
                                visitorList,
                                homeList,
                                if (scoreInfo.isInningHome) ScoreboardType.HOME.type else ScoreboardType.VISITOR.type,
                                scoreInfo.inning,
                                scoreInfo.isLive,
                                scoreInfo.immediatelyVOD,
                                RTVSharedPreference.getOrCreateInstance(this@VodPlaybackView.context).plScoreboardDisplay,
                                ScoreboardListener(scoreInfo, this@VodPlaybackView)
                            )
                        }
                        // Returning false leaves the touch unconsumed, so the switch still toggles
                        // normally after the flag is set.
                        binding.playbackSubInfo.scoreDisplaySwitch.setOnTouchListener { _, _ ->
                            isTouchedDisplayScoreSettingToggle = true
                            false
                        }
                        binding.playbackSubInfo.scoreDisplaySwitch.setOnCheckedChangeListener { _, isChecked ->
                            if (context != null && isTouchedDisplayScoreSettingToggle) {
                                isTouchedDisplayScoreSettingToggle = false
                                playerInfoViewModel?.setDisplayScore(isChecked)
                            }
                        }

                        // An empty click listener makes the panel consume clicks so they do not
                        // reach the player underneath.
                        binding.playbackSubInfo.contentContainer.setOnClickListener { }

                        // Without a lifecycle owner, the display-score setting is not observed and
                        // the scoreboard keeps its initial display state.
                        this.findLifecycleOwner()?.let { lifecycleOwner ->
                            playerInfoViewModel?.displayScore?.observe(lifecycleOwner) { isDisplay ->
                                onScoreDisplayChanged(isDisplay)
                            }
                        }
                    }
                }
            }
        } else {
            // Reached only with a non-empty list, so hasEpisode alone decides whether the episode
            // list is wired.
            if (info.hasEpisode && list.isNotEmpty()) {
                controlBinding?.episodeButton?.setOnClickListener {
                    controlView.hide()
                    binding.playbackSubInfo.contentContainer.visibility = View.VISIBLE
                }

                val multiInfo = playerInfoViewModel?.contentDetailInfoMulti?.value

                multiInfo?.let {
                    // With a series title, the first child's name goes underneath it. Without one,
                    // that name moves into the series slot and the content line is emptied.
                    val contentTitle = it.childContentList?.firstOrNull()?.name ?: ""

                    if (it.seriesTitle.isNotEmpty()) {
                        binding.playbackSubInfo.seriesTitleText.text = it.seriesTitle
                        binding.playbackSubInfo.contentTitleText.text = contentTitle
                    } else {
                        binding.playbackSubInfo.seriesTitleText.text = contentTitle
                        binding.playbackSubInfo.contentTitleText.text = ""
                    }
                }

                binding.playbackSubInfo.seriesTitleLayout.visibility = View.VISIBLE
                binding.playbackSubInfo.infoClose.setOnClickListener { hideSubInfoLayout() }
                // The adapter receives the current content ID, and its listener plays stories
                // selected from the list.
                binding.playbackSubInfo.playbackInfoView.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    adapter =
                        EachStoryListAdapter(
                            context,
                            list,
                            info.contentInfo.contentId,
                            EachStoryListListener(this@VodPlaybackView, info)
                        )
                    addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {
                            // Any scroll of the list hides the overlay, in addition to the scroll
                            // listener added in init.
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)
                                controlView.hide()
                            }
                        }
                    )
                }

                // Each new child list value makes the adapter redraw all items.
                this.findLifecycleOwner()?.let { owner ->
                    playerInfoViewModel?.contentChildList?.observe(owner) {
                        binding.playbackSubInfo.playbackInfoView.adapter?.notifyDataSetChanged()
                    }
                }
                // 連続視聴ボタン
                binding.playbackSubInfo.continuousPlaySwitch.setOnTouchListener { _, _ ->
                    isTouchedContinuousPlaySettingToggle = true
                    false
                }
                binding.playbackSubInfo.continuousPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (context != null && isTouchedContinuousPlaySettingToggle) {
                        isTouchedContinuousPlaySettingToggle = false
                        playerInfoViewModel?.setContinuousPlay(isChecked)
                    }
                }
                // Brings the current episode into view. indexOfFirst gives -1 when the current
                // content is not in the list.
                binding.playbackSubInfo.playbackInfoView.scrollToPosition(
                    list.indexOfFirst { item -> item.id == info.contentInfo.contentId })
                // スコアーボードのタッチイベントを抑制するためのイベントをエピソードユースケースのみ設定します。
                binding.playbackSubInfo.contentContainer.setOnClickListener { }
            }
        }

        // Each relation sets the click handler on its type's button. A later relation of the same
        // type replaces the earlier handler, so the last one wins. While casting, the content
        // switch goes through requestCastChange; otherwise, the overlay is hidden first.
        if (info.hasChangeContent) {
            info.contentRelationList.forEach { relation ->
                val button = when (PLContentType.fromLabel(relation.label)) {
                    PLContentType.VOD -> controlBinding?.vodButton
                    PLContentType.DIGEST -> controlBinding?.digestButton
                    PLContentType.HERO_INTERVIEW -> controlBinding?.interviewButton
                    else -> null
                }
                button?.setOnClickListener {
                    if (CastSessionManagerHelper.isSessionConnected()) {
                        playerInfoViewModel?.requestCastChange {
                            onRelatedContentSelected(
                                relation.contentId,
                                info is UNextContentPlayInfo,
                                info.isBeginningLive
                            )
                        }
                    } else {
                        controlView.hide()
                        onRelatedContentSelected(
                            relation.contentId,
                            info is UNextContentPlayInfo,
                            info.isBeginningLive
                        )
                    }
                }
            }
        }
    }

    /**
     * The cast button shows only when allowed by the caller, outside PIP mode, with play info
     * present and not for inning playback. Missing play info hides it.
     */
    internal fun setCastButtonVisibility(isShow: Boolean) {
        controlBinding?.mediaRouteButton?.apply {
            val content = playerInfoViewModel?.contentPlayInfo?.value
            val isVisible =
                isShow && playerInfoViewModel?.isPIPMode == false && content != null && !content.inningPlayback
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    fun hideSubInfoLayout() {
        binding.playbackSubInfo.contentContainer.visibility = View.GONE
    }

    fun showSubInfoLayout() {
        binding.playbackSubInfo.contentContainer.visibility = View.VISIBLE
    }

    /**
     * Hiding updates the episode-type buttons as not shown and closes the panel. Showing only
     * re-evaluates the buttons for landscape and leaves the panel closed.
     */
    private fun setSubInfoLayoutVisibility(isShow: Boolean) {
        if (!isShow) {
            updateEpisodeButtons(false)
            hideSubInfoLayout()
        } else {
            val isVertical = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            updateEpisodeButtons(isVertical)
        }
    }

    /** A finger on the continuous-play switch: its next change is the user's. */
    fun onContinuousPlaySwitchTouched(view: View, event: MotionEvent) {
        // Only sets the flag; the checked-change handler clears it when it stores the change.
        isTouchedContinuousPlaySettingToggle = true
    }

    /** The scoreboard shows or hides its score with the display-score setting. */
    fun onScoreDisplayChanged(isDisplay: Boolean) {
        (binding.playbackSubInfo.playbackInfoView.adapter as? ScoreboardAdapter)?.setScoreDisplay(isDisplay)
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 3

        /** The score display switch's touch (FragmentTouchListener): the next checked change is the user's. */
        @JvmStatic
        fun onScoreDisplaySwitchTouched(view: VodPlaybackView, v: View?, event: MotionEvent?): Boolean {
            // Returns false so the switch still receives and handles the touch.
            view.isTouchedDisplayScoreSettingToggle = true
            return false
        }

        /** The score display switch (PlaybackCheckedListener): only a change after a touch is stored. */
        @JvmStatic
        fun handleScoreDisplayToggle(view: VodPlaybackView, button: CompoundButton, isChecked: Boolean) {
            // Consumes the flag so that exactly one change per touch is stored.
            if (view.context != null && view.isTouchedDisplayScoreSettingToggle) {
                view.isTouchedDisplayScoreSettingToggle = false
                view.playerInfoViewModel?.setDisplayScore(isChecked)
            }
        }

        /**
         * The scoreboard panel's listener (CastClickListener): the panel takes the click so it
         * does not reach the player underneath, and nothing else happens.
         */
        @JvmStatic
        fun onScoreboardContainerClick(view: View?) = Unit

        /** The continuous-play switch: only a change the user made (after a touch) is stored. */
        @JvmStatic
        fun handleContinuousPlayToggle(view: VodPlaybackView, button: CompoundButton, isChecked: Boolean) {
            if (view.isTouchedContinuousPlaySettingToggle) {
                view.isTouchedContinuousPlaySettingToggle = false
                view.playerInfoViewModel?.setContinuousPlay(isChecked)
            }
        }

        /** A related content's button plays it (see onRelatedContentSelected). */
        @JvmStatic
        fun onPlayMainClick(view: VodPlaybackView, relation: ContentRelationModel, info: ContentPlayInfo, v: View) {
            // Plays the related content with info.isBeginningLive as the play-from-start value,
            // like the buttons wired in bindViewModels.
            view.onRelatedContentSelected(relation.contentId, info is UNextContentPlayInfo, info.isBeginningLive)
        }

        @JvmStatic
        fun onPlaybackInfoChanged(view: VodPlaybackView, list: List<Any?>) {
            // Redraws the sub-info list with whatever data its adapter holds.
            view.binding.playbackSubInfo.playbackInfoView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Value holder for the pre-play panel. Equality, hash and text cover only the five constructor
     * values; the aliases below just mirror them.
     */
    class InitialPlaySetting(
        val imageUrl: String?,
        val isShowPlayMain: Boolean,
        val isShowPeep: Boolean,
        val isShowTrailer: Boolean,
        val isShowSettigs: Boolean,
    ) {
        // The names the select-type layout binds.
        val thumbnailNail: String? get() = imageUrl
        val isPlayTypeMain: Boolean get() = isShowPlayMain
        val isPlayTypePeep: Boolean get() = isShowPeep
        val isPlayTypeTrailer: Boolean get() = isShowTrailer
        val isPlaySetting: Boolean get() = isShowSettigs

        /**
         * Compares the five constructor values one by one; the first difference makes the result
         * false.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is InitialPlaySetting -> false
            imageUrl != other.imageUrl -> false
            isShowPlayMain != other.isShowPlayMain -> false
            isShowPeep != other.isShowPeep -> false
            isShowTrailer != other.isShowTrailer -> false
            isShowSettigs != other.isShowSettigs -> false
            else -> true
        }

        /**
         * Folds the five values with multiplier 31, counting true as 1 and false as 0. A null URL
         * with all four flags true gives 1, 32, 993, then 30784.
         */
        override fun hashCode(): Int {
            var result = imageUrl?.hashCode() ?: 0
            result = 31 * result + (if (isShowPlayMain) 1 else 0)
            result = 31 * result + (if (isShowPeep) 1 else 0)
            result = 31 * result + (if (isShowTrailer) 1 else 0)
            result = 31 * result + (if (isShowSettigs) 1 else 0)
            return result
        }

        /**
         * Lists the constructor values only, not the aliases.
         */
        override fun toString(): String =
            "InitialPlaySetting(imageUrl=$imageUrl, isShowPlayMain=$isShowPlayMain, isShowPeep=$isShowPeep, isShowTrailer=$isShowTrailer, isShowSettigs=$isShowSettigs)"
    }
}
