/*
 * Hosts the live player layout and its controller, relays control events to a
 * PlaybackViewListener, and runs a main-thread loop that tracks how far playback lags the live
 * edge. bindViewModels must run first: it stores the view models and callbacks, finds the
 * PlayerControlView among the player view's children to bind its layout, and wires the click,
 * switch and scroll listeners. The delay loop starts when a player is attached or playback starts
 * or resumes. It stops on pause, on stop and on detach from the window. The companion functions
 * are static helpers that take the view as their first argument, so Java and binding expressions
 * can call them.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ViewLiveViewPlayerBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewPlaybackControlViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewActivityEventListener
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.PlayerDebugInfoView
import jp.co.valvilio.video.showtimeplayer.util.ImageUtils
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerControlView
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerView

/**
 * The playback view of live content (live, new live, PL live). Like VodPlaybackView it shows the
 * player with its controls, but the position follows the live edge: the view keeps the delay to
 * the edge, offers a jump back to it, and slows a faster playback down again near the edge.
 */
class LiveViewPlaybackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePlaybackView(context, attrs, 0) {

    @set:JvmName("assignBaseActivityEventListener")
    var baseActivityEventListener: BasePlayerViewActivityEventListener? = null

    /**
     * Inflated without attaching and added in init. The lifecycle owner is set only when the
     * context itself is a LifecycleOwner; otherwise LiveData expressions in the layout are not
     * observed.
     */
    internal val playbackBinding = ViewLiveViewPlayerBinding.inflate(LayoutInflater.from(context), this, false).apply {
        setLifecycleOwner(context as? LifecycleOwner)
        playbackSubInfo.setLifecycleOwner(context as? LifecycleOwner)
        // Here the list lies over the dark player (the VOD player backs it near-white) and stays open in portrait:
        // its switches get light words, and its close button, which only the VOD player wires, is not shown.
        val light = ContextCompat.getColor(context, R.color.white)
        playbackSubInfo.continuousPlaySwitch.setTextColor(light)
        playbackSubInfo.scoreDisplaySwitch.setTextColor(light)
        playbackSubInfo.infoClose.visibility = GONE
    }

    /**
     * Found in bindViewModels and null until then; every use goes through a safe call.
     */
    internal var controlView: PlayerControlView? = null
    internal var controlBinding: ViewPlaybackControlViewBinding? = null

    /** Runs LiveDelayRunnable while the player plays, to keep the delay to the live edge. */
    internal var delayHandler: Handler? = null
    /**
     * Last value read from delayTime.
     */
    private var liveDelay = 0L
    private var isForceReset = false

    init {
        addView(playbackBinding.root)
    }

    override val playerView: PlayerView get() = playbackBinding.playerView
    override val debugView: PlayerDebugInfoView get() = playbackBinding.debugView
    /**
     * The live view has no pre-play seek image, so these report null to BasePlaybackView.
     */
    override val prePlaySeekImageLayer: View? get() = null
    override val seekImageLayer: View? get() = controlBinding?.seekImageLayer
    override val prePlaySeekImageView: ImageView? get() = null
    /**
     * Looked up on each read; null until the controller binding exists.
     */
    override val seekImageView: ImageView?
        get() = controlBinding?.seekImageLayer?.findViewById(R.id.seek_image)

    fun setBaseActivityEventListener(listener: BasePlayerViewActivityEventListener?) {
        baseActivityEventListener = listener
    }

    /**
     * Binds the view to the view models: the player info's events and the player's state reach
     * the view through the observers of this package.
     */
    override fun bindViewModels(
        vm: PlayerInfoViewModel?,
        exoVm: RTVExoPlayerViewModel?,
        callback: PlaybackViewListener,
        plListener: PLPlaybackViewListener?,
        castListener: CastPlaybackListener?
    ) {
        // Replaces any previous binding, and resets adsProgress and isSeekFuncLock so flags from
        // earlier content do not carry over.
        playerInfoViewModel = vm
        exoPlayerViewModel = exoVm
        this.callback = callback
        plCallback = plListener
        castCallback = castListener
        playbackBinding.setInfoViewModel(vm)
        playbackBinding.setExoPlayerViewModel(exoVm)
        adsProgress = false
        isSeekFuncLock = false

        playerView.setControllerVisibilityListener(this)
        // Scans only the player view's direct children. If none is a PlayerControlView,
        // controlView and controlBinding keep their earlier values and the safe calls below skip
        // the control wiring. If there are several, the last one wins.
        for (i in 0 until playerView.childCount) {
            val child = playerView.getChildAt(i)
            if (child is PlayerControlView) {
                controlView = child
                controlBinding = DataBindingUtil.bind(child.getChildAt(0)) // the controller's inflated layout
            }
        }
        controlBinding?.liveIconLayout?.setOnClickListener(LiveViewClickListener(this, 0))
        playbackBinding.playbackSubInfo.continuousPlaySwitch.setOnCheckedChangeListener(PlayerCheckedListener(this))
        playbackBinding.playbackSubInfo.playbackInfoView.addOnScrollListener(EachStoryScrollListener(this))
        // Brings the cast button up to date once, at bind time.
        CastButtonUpdateObserver(this).invoke()

        // Without a LifecycleOwner context the view models are not observed at all, although the
        // binding above is already done.
        val owner = context as? LifecycleOwner ?: return
        vm?.oneTimeEvent?.observe(owner, ObserverDispatcher(this))
        vm?.continuousPlayLiveData?.observe(owner, TaggedObserver(this))
    }

    //----------------------------------------
    // Live edge and delay
    //----------------------------------------

    /** The delay to the live edge, refreshed by LiveDelayRunnable. */
    fun updateLiveDelay() {
        liveDelay = delayTime
        // The selected icon marks playback as closer to the edge than LIVE_DELAY_UNDO_TIME; a
        // delay equal to the limit counts as behind.
        controlBinding?.liveIcon?.isSelected = liveDelay < LIVE_DELAY_UNDO_TIME
    }

    fun resumeLivePlayback() {
        // Seeks first, so playback resumes at the edge rather than at the paused position.
        seekToLiveEdge()
        exoPlayerViewModel?.resumePlayback()
    }

    private fun startLiveDelayUpdates() {
        // Created lazily on the main looper, so the runnable always runs on the UI thread.
        if (delayHandler == null) delayHandler = Handler(Looper.getMainLooper())
        // Drops any queued run before posting a fresh one, so repeated starts from attach, start
        // and resume do not stack posts.
        delayHandler?.removeCallbacksAndMessages(null)
        delayHandler?.post(LiveDelayRunnable(this))
    }

    private fun stopLiveDelayUpdates() {
        // Removes every pending callback and message of this handler; a null handler means updates
        // never started.
        delayHandler?.removeCallbacksAndMessages(null)
    }

    //----------------------------------------
    // Content
    //----------------------------------------

    fun playContent(contentId: String) {
        // Always asks for a selection that is neither UNext nor new live.
        callback?.onContentSelected(contentId, false, false)
    }

    fun onContentSelected(contentId: String, isUNext: Boolean, isNewLive: Boolean) {
        callback?.onContentSelected(contentId, isUNext, isNewLive)
    }

    fun onPlayerInfoEvent(event: PlayerInfoViewModelOneTimeEvent) {
        if (event is PlayerInfoViewModelOneTimeEvent.LiveChatVisibilityChanged) {
            setLiveChatButtonVisibility(!event.visible)
        }
    }

    fun hideLiveChatButton() = setLiveChatButtonVisibility(false)

    /** The play button of the live view resumes at the live edge. */
    fun onPlaybackButtonClick() = resumeLivePlayback()

    override fun setLiveChatButtonVisibility(visibility: Boolean) {
        controlBinding?.chatButton?.visibility = if (visibility) VISIBLE else GONE
    }

    fun onOverlayHidden() {
        controlView?.hide()
    }

    fun onPlaybackViewTouched(view: View, event: MotionEvent) {
        // Only ACTION_DOWN triggers the click, so one touch gives one click rather than one per
        // move or up event.
        if (event.action == MotionEvent.ACTION_DOWN) playerView.performClick()
    }

    fun onContinuousPlaySwitchTouched(view: View, event: MotionEvent) {}

    fun onScoreToggleTouch(view: View, event: MotionEvent) {}

    //----------------------------------------
    // BasePlaybackView
    //----------------------------------------

    override fun showPlaybackControls() {
        // The lookup searches seekImageLayer for a child with the same id; with the controller
        // unbound this does nothing.
        seekImageLayer?.findViewById<RelativeLayout>(R.id.seek_image_layer)?.visibility = GONE
        controlBinding?.apply {
            playPause.visibility = VISIBLE
            liveIconLayout.visibility = VISIBLE
        }
    }

    override fun hidePlaybackControls() {
        playerView.player = null
    }

    override fun onPlayerAttached(player: RTVExoPlayer) {
        // Hands the wrapped mPlayer to the view, then starts tracking the delay.
        playerView.player = player.mPlayer
        startLiveDelayUpdates()
    }

    override fun setSeekLock(value: Boolean) {
        isSeekFuncLock = value
        // The progress bar is disabled while seeking is locked, so the user cannot scrub.
        controlBinding?.exoProgress?.isEnabled = !value
    }

    /** The view shows no speed of its own (onSpeedChanged applies it and calls this). */
    override fun refreshPlaybackSpeed() {}

    override fun updateLiveUi() {
        // The seek image layer is shown only when the content's play info allows preloading;
        // otherwise it keeps its current visibility.
        if (ImageUtils.isPreloadable(playerInfoViewModel?.contentPlayInfo?.value)) {
            seekImageLayer?.findViewById<RelativeLayout>(R.id.seek_image_layer)?.visibility = VISIBLE
        }
        controlBinding?.liveIconLayout?.visibility = VISIBLE
    }

    // RTVExoPlayerListener
    override fun onStartPlayback() {
        startLiveDelayUpdates()
    }

    override fun onCurrentPositionChanged(position: Long) {}

    override fun onBufferingStart() {
        playbackBinding.progressBar.visibility = VISIBLE
    }

    override fun onBufferingEnd() {
        playbackBinding.progressBar.visibility = GONE
    }

    // PlaybackViewVisibilityListener
    override fun onViewShown() {
        // Also used by onPlaybackStopped to reset the controller buttons.
        controlBinding?.run {
            closeButton.visibility = GONE
            settingButton.visibility = GONE
            playPause.visibility = GONE
            chatButton.visibility = GONE
        }
    }

    /**
     * Both pause callbacks stop the delay loop; only onPlaybackPaused also brings the play button
     * back.
     */
    override fun onPlaybackPaused2() {
        stopLiveDelayUpdates()
    }

    override fun onPlaybackResumed() {
        startLiveDelayUpdates()
    }

    override fun updateLayoutForConfiguration(newConfig: Configuration?, isKeyguardLocked: Boolean, isActivityInViewPager: Boolean) {
        // The sub-info list is hidden in landscape and shown otherwise, including when newConfig
        // is null.
        playbackBinding.playbackSubInfo.root.visibility =
            if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) GONE else VISIBLE
    }

    override fun onPlaybackPaused() {
        stopLiveDelayUpdates()
        controlBinding?.playPause?.visibility = VISIBLE
    }

    override fun onPlaybackStopped() {
        stopLiveDelayUpdates()
        // The spinner is hidden as well, so a stop that comes during buffering leaves no spinner
        // behind.
        onViewShown()
        onBufferingEnd()
    }

    // PlaybackViewListener: the view hands its controls' events on to the fragment.
    override fun onBackPressed() {
        callback?.onBackPressed()
    }

    override fun onSeekStarted(position: Long) {
        callback?.onSeekStarted(position)
    }

    override fun onPlayToggled() {
        callback?.onPlayToggled()
    }

    override fun onSeekTo(position: Long) {
        callback?.onSeekTo(position)
    }

    override fun onContentSelected(contentId: String, isLive: Boolean, isResume: Boolean, isDrm: Boolean) {
        callback?.onContentSelected(contentId, isLive, isResume, isDrm)
    }

    override fun onPreviousClicked() {
        callback?.onPreviousClicked()
    }

    override fun onUrlLoaded(url: String, isFreeFilm: Boolean, isClose: Boolean) {
        callback?.onUrlLoaded(url, isFreeFilm, isClose)
    }

    override fun onControlsChanged(isVisible: Boolean, isBitrateVisible: Boolean, isSettingVisible: Boolean) {
        callback?.onControlsChanged(isVisible, isBitrateVisible, isSettingVisible)
    }

    override fun onProgressChanged(position: Long) {
        callback?.onProgressChanged(position)
    }

    override fun onMuteChanged(isMute: Boolean) {
        callback?.onMuteChanged(isMute)
    }

    override fun onPositionUpdated(position: Long) {
        callback?.onPositionUpdated(position)
    }

    override fun onTitleChanged(title: String) {
        callback?.onTitleChanged(title)
    }

    override fun onSettingItemsChanged(items: ArrayList<PlayerSettingItem>) {
        callback?.onSettingItemsChanged(items)
    }

    override fun onFullscreenToggled() {
        callback?.onFullscreenToggled()
    }

    override fun onErrorDismissed() {
        callback?.onErrorDismissed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loop so no runnable stays queued on the main looper after the view leaves the
        // window.
        stopLiveDelayUpdates()
    }

    companion object {
        @JvmStatic
        fun onForceResetClicked(view: LiveViewPlaybackView, v: View?) {
            view.isForceReset = true
            view.resumeLivePlayback()
        }

        @JvmStatic
        fun onPlaybackStateChanged(view: LiveViewPlaybackView, isPlaying: Boolean) {
            // Maps a play-state boolean onto the resume and pause paths, so delay tracking follows
            // it.
            if (isPlaying) view.onPlaybackResumed() else view.onPlaybackPaused()
        }

        @JvmStatic
        fun onPlayStateChanged(view: LiveViewPlaybackView, isChecked: Boolean) {
            // When the value differs, setting isChecked also fires the PlayerCheckedListener
            // attached in bindViewModels.
            view.playbackBinding.playbackSubInfo.continuousPlaySwitch.isChecked = isChecked
        }

        @JvmStatic
        fun onPlayMainClick(view: LiveViewPlaybackView, relation: ContentRelationModel, info: ContentPlayInfo, v: View) {
            UrlLoadAction(view, relation, info).invoke()
        }

        @JvmStatic
        fun onControlViewClick(view: LiveViewPlaybackView, v: View?) {
            // Toggles the controller; a null controlView means nothing happens.
            if (view.controlView?.isVisible() == true) view.controlView?.hide() else view.controlView?.show()
        }

        @JvmStatic
        fun onSwitchChanged(view: LiveViewPlaybackView, button: CompoundButton, isChecked: Boolean) {
            view.playerInfoViewModel?.setContinuousPlay(isChecked)
        }

        @JvmStatic
        fun onToggleChanged(view: LiveViewPlaybackView, button: CompoundButton, isChecked: Boolean) {
            view.playerInfoViewModel?.setDisplayScore(isChecked)
        }

        @JvmStatic
        fun onPlaybackInfoChanged(view: LiveViewPlaybackView, list: List<Any?>) {
            // The list argument is not used; the adapter is told that its whole data set changed.
            view.playbackBinding.playbackSubInfo.playbackInfoView.adapter?.notifyDataSetChanged()
        }
    }
}
