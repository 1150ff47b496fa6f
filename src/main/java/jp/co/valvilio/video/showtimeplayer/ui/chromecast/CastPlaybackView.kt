/*
 * Shows a Chromecast remote-control overlay: it is inflated from CastControllerViewBinding,
 * mirrors cast status, and sends user input to CastPlaybackListener. bindViewModels stores the
 * view models and callbacks and picks which controls appear, based on the canSeekCastContent
 * preference and whether the content is DVR. Attaching to a window creates an RTVUIMediaController
 * when the context is a BaseActivity, binds both seek bars and the play/pause toggle, starts
 * live-badge polling and subscribes to cast button updates. Detaching disposes the controller,
 * stops polling and unsubscribes. Seek bar events reach castCallback through onSeekTo,
 * onSeekStarted and onPlayToggled.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.CastControllerViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.PlayerDebugInfoView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.CastPlaybackListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.CastPlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PLPlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerSettingItem
import jp.co.valvilio.video.showtimeplayer.ui.common.player.UNextContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.util.ImageUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerView
import jp.co.valvilio.video.showtimeplayer.util.extension.buildUrlWithParameters
import jp.co.valvilio.video.showtimeplayer.util.extension.setDurationText
import jp.co.valvilio.video.showtimeplayer.util.extension.whenAllNotNull
import jp.co.valvilio.video.showtimeplayer.util.observer.CastButtonUpdateObserver
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer
import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData

class CastPlaybackView constructor(
    context: Context,
    attrs: AttributeSet?,
) : BasePlaybackView(context, attrs, 0),
    CastPlaybackViewListener {

    /**
     * Set only between onAttachedToWindow and onDetachedFromWindow, and only when the context is a
     * BaseActivity. While it is null, refreshMediaStatus and updatePlayPauseToggleButton do
     * nothing.
     */
    private var rtvUIMediaController: RTVUIMediaController? = null
    /**
     * Inflated with attachToParent false and then added to this view explicitly in init.
     */
    private val binding: CastControllerViewBinding =
        CastControllerViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }
    fun refreshMediaStatus() {
        rtvUIMediaController?.onStatusUpdated()
    }
    /**
     * An isPlaying of true shows the progress bar through onBufferingStart; false hides it through
     * onBufferingEnd.
     */
    fun setupCast(url: String, information: String, isPlaying: Boolean) {
        setupCastImage(url)
        setupCastInformation(information)
        if (isPlaying) onBufferingStart() else onBufferingEnd()
    }

    /**
     * Created lazily by startLiveDelayPolling, and only for live content. While it is null, every
     * post and removal on it is a no-op. Once created, it is kept across detach.
     */
    private var mLiveDelayHandler: Handler? = null
    fun startLiveDelayPolling() {
        // Removing any pending run first stops repeated calls, from bindViewModels and
        // onAttachedToWindow, from starting a second self-rescheduling chain.
        mLiveDelayHandler?.removeCallbacks(mLiveDelayRunnable)
        // The live check runs only while no handler exists. Content that was not live at an
        // earlier call can therefore still get a handler on a later call.
        if (mLiveDelayHandler == null) {
            mLiveDelayHandler =
                if (playerInfoViewModel?.contentPlayInfo?.value?.isLive == true) Handler(Looper.getMainLooper())
                else null
        }
        // A zero delay runs the first badge update on the next main-loop pass rather than inline.
        mLiveDelayHandler?.postDelayed(mLiveDelayRunnable, 0)
    }

    /**
     * Runs on the main looper and reschedules itself every LIVE_DELAY_HANDLER_TIME until
     * onDetachedFromWindow removes it. The live badge shows the latest-position style while
     * castDelayTime is below LIVE_DELAY_DEADLINE_TIME, otherwise the delayed style.
     */
    private val mLiveDelayRunnable = object : Runnable {
        override fun run() {
            setupLiveDisplay(castDelayTime < LIVE_DELAY_DEADLINE_TIME)
            mLiveDelayHandler?.postDelayed(this, LIVE_DELAY_HANDLER_TIME)
        }
    }

    /**
     * Runs on each CastButtonUpdateObserver notification. It first calls setUpCastButton with null
     * and then sets up mediaRouteButton again.
     */
    private val castButtonUpdateObserver = {
        CastSafeUtil.setUpCastButton(context, null)
        CastSafeUtil.setUpCastButton(context, binding.mediaRouteButton)
    }

    /**
     * Asks the receiver to seek through castCallback. Nothing happens until bindViewModels has set
     * castCallback.
     */
    override fun onSeekStarted(position: Long) {
        castCallback?.seekTo(position)
    }

    /**
     * Sends only pause to castCallback and never a resume. It also serves as the seek bar's
     * stop-tracking action, so releasing the thumb pauses the receiver.
     */
    override fun onPlayToggled() {
        castCallback?.pause()
    }

    /**
     * Forwards the seek bar progress, already widened from Int to Long by the caller, to
     * castCallback.setDuration.
     */
    override fun onSeekTo(duration: Long) {
        castCallback?.setDuration(duration)
    }

    override val seekImageLayer: View
        get() = binding.seekImageLayer

    /**
     * Looked up on each access, so it is null whenever the layer holds no view with the id
     * seek_image.
     */
    override val seekImageView: ImageView?
        get() = binding.seekImageLayer.findViewById(R.id.seek_image)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? BaseActivity)?.let { activity ->
            rtvUIMediaController = RTVUIMediaController(activity).apply {
                // On every progress change, onCastStop and then onCastConnect run. Only changes
                // made by the user also pass the progress on through onSeekTo.
                setSeekBarProgressChangedAction { progress: Int, fromUser: Boolean ->
                    onCastStop()
                    onCastConnect()
                    if (fromUser) {
                        onSeekTo(progress.toLong())
                    }
                }
                // A drag begins with a seek to the reported value and ends with a pause through
                // onPlayToggled.
                setSeekBarStartTrackingTouchAction {
                    castCallback?.seekTo(it)
                }
                setSeekBarStopTrackingTouchAction {
                    onPlayToggled()
                }
                setStartCastAction {
                }
                setPauseCastAction {
                }
                // castSeekBar is bound with UPDATE_INTERVAL, while seekBar uses bindSeekBar's
                // default.
                bindSeekBar(binding.castSeekBar, UPDATE_INTERVAL)
                bindSeekBar(binding.seekBar)
            }
            // Binding the toggle needs the controller that was just created, so it runs inside
            // this block.
            updatePlayPauseToggleButton()
        }
        // Runs even when the context is not a BaseActivity, because polling does not use the
        // controller.
        startLiveDelayPolling()
        CastButtonUpdateObserver.addObserver(castButtonUpdateObserver)
    }

    /**
     * Picks the toggle images from the canSeekCastContent preference on every call. It is called
     * from onAttachedToWindow and from setVisibility(VISIBLE), so a preference change takes effect
     * the next time the view is attached or shown.
     */
    fun updatePlayPauseToggleButton() {
        rtvUIMediaController?.let { mediaController ->
            if (RTVSharedPreference.getOrCreateInstance(context).canSeekCastContent) {
                // images[0] is the play drawable and images[1] is the pause drawable, which is
                // passed for two of the arguments.
                listOf(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ui_icon_player_play,
                        null
                    ),
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ui_icon_player_pause,
                        null
                    )
                ).whenAllNotNull { images ->
                    mediaController.bindImageViewToPlayPauseToggle(
                        binding.castPlayPause,
                        images[0],
                        images[1],
                        images[1],
                        null,
                        true
                    )
                }
            } else {
                // Binding the transparent drawable for every state keeps the toggle bound to the
                // controller while it shows nothing.
                ResourcesCompat.getDrawable(resources, R.drawable.bg_transparent, null)?.let {
                    mediaController.bindImageViewToPlayPauseToggle(binding.castPlayPause, it, it, it, null, true)
                }
                // Taps on the play/pause button do nothing when the cast content cannot be controlled
                binding.castPlayPause.setOnClickListener { }
            }
        }
    }

    override fun onBufferingEnd() {
        binding.progressBar.isVisible = false
    }

    override fun onBufferingStart() {
        binding.progressBar.isVisible = true

    }

    /**
     * Clears the controller's actions before disposing it. Nulling the field turns later
     * refreshMediaStatus and toggle updates into no-ops until the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rtvUIMediaController?.run {
            clearActions()
            dispose()
        }
        rtvUIMediaController = null
        // Only the pending run is removed. The handler itself stays, so the next
        // startLiveDelayPolling reuses it.
        mLiveDelayHandler?.removeCallbacks(mLiveDelayRunnable)
        CastButtonUpdateObserver.removeObserver(castButtonUpdateObserver)
    }

    /**
     * Stores the view models and listeners that the click, seek and settings paths read, then
     * configures controls for the current content.
     */
    override fun bindViewModels(
        playerInfoViewModel: PlayerInfoViewModel?,
        exoPlayerViewModel: RTVExoPlayerViewModel?,
        callback: PlaybackViewListener,
        plCallback: PLPlaybackViewListener?,
        castCallback: CastPlaybackListener?
    ) {
        this.playerInfoViewModel = playerInfoViewModel
        this.exoPlayerViewModel = exoPlayerViewModel
        this.callback = callback
        this.plCallback = plCallback
        this.castCallback = castCallback
        binding.run {
            // All five views share the base listener for clicks.
            listOf(closeButton, castRew, castFfwd, liveDisplay, settingButton).forEach { view ->
                view.setOnClickListener(listener)
            }
        }

        // The seekValue preference labels both the fast-forward and rewind buttons; for example, a
        // value of 10 shows "10" on each.
        val seekTime = RTVSharedPreference.getOrCreateInstance(context).seekValue.toString()
        seekTime.let {
            binding.textExoFfwd.text = it
            binding.textExoRew.text = it
        }

        val contentPlayInfo: ContentPlayInfo? = playerInfoViewModel?.contentPlayInfo?.value
        // For UNextContentPlayInfo content, the settings button is made invisible, so it keeps its
        // space in the layout.
        if (contentPlayInfo is UNextContentPlayInfo) {
            binding.settingButton.isInvisible = true
        }

        // Double-tap rewind and fast-forward are set up only when the cast content may be seeked.
        if (RTVSharedPreference.getOrCreateInstance(context).canSeekCastContent) {
            setupRewindAndFastForward(
                rewindView = binding.rewindView,
                fastView = binding.fastView,
                rewInner = binding.castRew,
                fastInner = binding.castFfwd,
                rewindImageView = binding.imgExoRew,
                forwardImageView = binding.imgExoFfwd,
                rewindText = binding.textExoRew,
                forwardText = binding.textExoFfwd,
                isDoubleTapping = true,
                doubleTapRewind = ::onCastRewind,
                doubleTapForward = ::onCastFastForward
            )
        }
        // Seekable non-DVR content keeps the seek controls and shows the duration. Seekable DVR
        // content and non-seekable content both hide them, and only the non-seekable case shows
        // the live badge. With a null view model none of this runs.
        playerInfoViewModel?.let {
            if (RTVSharedPreference.getOrCreateInstance(context).canSeekCastContent) {
                val isDvr = this@CastPlaybackView.playerInfoViewModel?.contentPlayInfo?.value?.isDVRContent
                if (isDvr == true) {
                    binding.castSeekBar.isGone = true
                    binding.seekBar.visibility = View.GONE
                    binding.castDuration.isGone = true
                    binding.castPosition.isGone = true
                    binding.castFfwd.isGone = true
                    binding.castRew.isGone = true
                    binding.castPlayPause.isGone = true
                    binding.textExoRew.isGone = true
                    binding.textExoFfwd.isGone = true
                    // Swallow touches so the double-tap seek areas stay inactive
                    binding.controllerRewindView.setOnTouchListener { _, _ -> true }
                    binding.controllerFastView.setOnTouchListener { _, _ -> true }
                    binding.liveDisplay.visibility = View.GONE
                } else {
                    binding.castDuration.isVisible = true
                    binding.exoDurationHideText.isInvisible = true
                    binding.liveDisplay.visibility = View.GONE
                }
            } else {
                binding.castSeekBar.isGone = true
                binding.seekBar.visibility = View.GONE
                binding.castDuration.isGone = true
                binding.castPosition.isGone = true
                binding.castFfwd.isGone = true
                binding.castRew.isGone = true
                binding.castPlayPause.isGone = true
                binding.textExoRew.isGone = true
                binding.textExoFfwd.isGone = true
                // Swallow touches so the double-tap seek areas stay inactive
                binding.controllerRewindView.setOnTouchListener { _, _ -> true }
                binding.controllerFastView.setOnTouchListener { _, _ -> true }
                binding.liveDisplay.isVisible = true
                // Replaces the listener set earlier with a lambda that still forwards to listener.
                binding.liveDisplay.setOnClickListener { listener?.onClick(it) }
            }

        }

        // Setting up the cast button and starting polling here also covers binding after the view
        // is already attached. The container is shown last, once the controls are configured.
        CastSafeUtil.setUpCastButton(context, binding.mediaRouteButton)
        startLiveDelayPolling()
        binding.container.isVisible = true
    }

    /**
     * Hides the transport controls as INVISIBLE so they keep their layout space. The seek image
     * layer is shown only for content that ImageUtils reports as preloadable. showPlaybackControls
     * reverses this.
     */
    override fun updateLiveUi() {
        if (ImageUtils.isPreloadable(playerInfoViewModel?.contentPlayInfo?.value)) {
            binding.seekImageLayer.findViewById<RelativeLayout>(R.id.seek_image_layer)
                ?.isVisible = true
        }
        binding.castPlayPause.isInvisible = true
        binding.castFfwd.isInvisible = true
        binding.castRew.isInvisible = true
        binding.textExoRew.isInvisible = true
        binding.textExoFfwd.isInvisible = true
        binding.imgExoRew.isInvisible = true
        binding.imgExoFfwd.isInvisible = true
    }

    fun setCastReceiveAudioTrackData(audioTrackData: AudioTrackData) {
    }

    fun setCastVideoFilterData(videoFilterData: VideoFilterData) {
    }

    fun setCastReceiveDVRLiveData(dvrLiveData: DVRLiveData) {
    }

    fun setCastReceivePlaybackRateData(playbackRateData: PlaybackRateData) {
    }

    override fun setSeekLock(lock: Boolean) {
    }

    /**
     * Each time the view becomes VISIBLE, the toggle is rebound so it reflects the current
     * canSeekCastContent preference.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            updatePlayPauseToggleButton()
        }
    }

    override fun setupCastDuration(duration: Long) {
        binding.castDuration.setDurationText(duration)
    }

    /**
     * An empty url leaves the current image as it is. Otherwise imwidth=1024 is added through
     * buildUrlWithParameters, and the same 16:9 placeholder covers both loading and failure.
     */
    override fun setupCastImage(url: String) {
        if (url.isNotEmpty()) {
            binding.castImage.run {
                val thumb: String = url.buildUrlWithParameters(hashMapOf(
                    "imwidth" to "1024",
                ))
                Glide.with(context).load(thumb)
                    .placeholder(R.drawable.rtv_placeholder_16_9)
                    .error(R.drawable.rtv_placeholder_16_9)
                    .into(this)
            }
        }
    }

    override fun setupCastInformation(information: String) {
        binding.castInformation.text = information
    }

    override fun setupCastPosition(position: Long) {
        binding.castPosition.setDurationText(position)
    }

    /**
     * true gives red text on the latest-position background, and false gives white text on the
     * delay background.
     */
    fun setupLiveDisplay(isMain: Boolean) {
        val (colorRes, drawableRes) = if (isMain) {
            android.R.color.holo_red_dark to R.drawable.ic_live_latest_position
        } else {
            android.R.color.white to R.drawable.ic_live_delay_position
        }
        binding.liveDisplay.setTextColor(ContextCompat.getColor(context, colorRes))
        binding.liveDisplay.setBackgroundResource(drawableRes)
    }

    override fun refreshPlaybackSpeed() {
    }

    override fun onControlsChanged(isShowing: Boolean, isPlayable: Boolean, isRotated: Boolean) {
    }

    override fun onMuteChanged(isMuted: Boolean) {
    }

    override fun onTitleChanged(contentId: String) {
    }

    override fun onBandwidthBitrateChanged(currentBitrate: Long) {
    }

    override fun onStartPlayback() {
    }

    override fun onPositionUpdated(currentPosition: Long) {
    }

    override fun hidePlaybackControls() {

    }

    override fun showPlaybackControls() {
        binding.seekImageLayer.findViewById<RelativeLayout>(R.id.seek_image_layer)
            ?.isGone = true
        binding.castPlayPause.isVisible = true
        binding.castFfwd.isVisible = true
        binding.castRew.isVisible = true
        binding.textExoRew.isVisible = true
        binding.textExoFfwd.isVisible = true
        binding.imgExoRew.isVisible = true
        binding.imgExoFfwd.isVisible = true
    }

    override fun onSettingItemsChanged(itemList: ArrayList<PlayerSettingItem>) {
        callback?.onSettingItemsChanged(itemList)
    }

    /**
     * Rebuilds the settings list from the current content and hands it to callback through
     * onSettingItemsChanged. Every flag is false when the view model or a nested value is null.
     * Playback rate is also forced off for live content, so live content with playbackRateSupport
     * true still gives hasPlaybackRate false. hasQuality is true as soon as any path has a
     * non-empty audio track list.
     */
    override fun onErrorDismissed() {
        val isLive = playerInfoViewModel?.contentPlayInfo?.value?.isLive == true
        val isStreaming = playerInfoViewModel?.playbackInitData?.isStreaming == true
        val isDrv = playerInfoViewModel?.contentPlayInfo?.value?.isDVRContent == true
        val hasLang = playerInfoViewModel?.contentPlayInfo?.value?.hasLang == true
        val hasPlaybackRate = !isLive && playerInfoViewModel?.contentPlayInfo?.value?.castData?.playbackRateData?.playbackRateSupport == true
        val hasResolution =
            playerInfoViewModel?.contentPlayInfo?.value?.castData?.videoFilterData?.bitrates?.isNotEmpty() == true
        val hasQuality = playerInfoViewModel?.contentPlayInfo?.value?.pathList?.any {
            !it.audioTracks.isNullOrEmpty()
        } == true
        val settingItemsList: ArrayList<PlayerSettingItem> = PlayerSettingItem.buildItemList(
            isLive,
            isStreaming,
            isDrv,
            hasLang,
            hasPlaybackRate,
            hasResolution,
            hasQuality
        )
        onSettingItemsChanged(settingItemsList)
    }
    /**
     * Same effect on the progress bar as onBufferingStart; hideProgress matches onBufferingEnd.
     */
    fun showProgress() {
        binding.progressBar.isVisible = true
    }
    fun hideProgress() {
        binding.progressBar.isVisible = false
    }
    override fun onProgressChanged(position: Long) {

    }

    /**
     * Returns null, so this view supplies no debug overlay.
     */
    override val debugView: PlayerDebugInfoView?
        get() = null


    override fun onUrlLoaded(
        contentId: String,
        isUrlContent: Boolean,
        isSsai: Boolean
    ) {

    }

    override fun onCurrentPositionChanged(position: Long) {

    }

    /**
     * Returns null, so no PlayerView is exposed by this view.
     */
    override val playerView: PlayerView?
        get() = null

    override fun onPlaybackStopped() {

    }

    override fun onFullscreenToggled() {

    }

    override fun onPreviousClicked() {

    }

    override fun onBackPressed() {

    }


    override val prePlaySeekImageLayer: View?
        get() = null

    override val prePlaySeekImageView: ImageView?
        get() = null

    override fun onPlayerAttached(player: RTVExoPlayer) {
    }


    companion object {
        /**
         * Refresh interval passed only to the castSeekBar binding.
         */
        const val UPDATE_INTERVAL = 1000L
    }

    override fun onContentSelected(contentId: String, isFree: Boolean, isPurchased: Boolean, isDownloaded: Boolean) {
    }

}
