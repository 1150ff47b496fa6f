/*
 * Provides an abstract ConstraintLayout that the player screens build on. It ties the screen to
 * the player through two view models, and forwards control, scrub, selection and cast events to
 * the callback, plCallback and castCallback listeners. Double taps on the rewind and fast forward
 * areas seek one step per tap and show a running total, using a short timer to add up taps. Ad
 * state (adsProgress, nextAdInfo) decides whether seeking and speed changes are allowed, and
 * player diagnostics go to debugView. Subclasses supply the player view, the seek image views and
 * the UI methods; while the view models are null, most getters return 0, 1F or false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player

import java.util.concurrent.TimeUnit

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.ErrorInPipBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.PlayerDebugInfoView
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.DefaultTimeBar
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerControlView
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.PlayerView
import jp.co.valvilio.video.showtimeplayer.util.exolibrary.TimeBar
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer
import jp.co.cyteria.rtvexoplayer.listener.DebugInfo
import jp.co.cyteria.rtvexoplayer.listener.RTVExoPlayerListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base for player screens: it listens to the player, to its own controls and to the controller's
 * visibility, and passes most events to the listener objects set on it.
 */
abstract class BasePlaybackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    RTVExoPlayerListener,
    PlaybackViewVisibilityListener,
    PlaybackViewListener,
    PLPlaybackViewListener,
    PlayerControlView.VisibilityListener,
    LifecycleObserver {

    /**
     * isReplay is true for INITIAL and NORMAL and false for LIVE.
     */
    enum class PlayButtonType(val isReplay: Boolean) {
        INITIAL(true),
        LIVE(false),
        NORMAL(true)
    }

    /**
     * True from onAdStarted until onAdEnded; while true, isPlaybackReady and isSeekAvailable
     * return false and the speed is held at 1F.
     */
    var adsProgress = false
    var callback: PlaybackViewListener? = null
    var castCallback: CastPlaybackListener? = null
    var playerInfoViewModel: PlayerInfoViewModel? = null
    var exoPlayerViewModel: RTVExoPlayerViewModel? = null
    /**
     * Set once the ad web view's click element has been hidden, so hideAdClickableElement runs its
     * script again only until it succeeds.
     */
    private var isAlreadyRemoveAdsControllerElement = false
    /**
     * Once markContentUnsupported sets it, the double-tap touch handlers send events to their
     * gesture detectors even when playback is not ready.
     */
    private var isNonSupportContent = false
    var plCallback: PLPlaybackViewListener? = null
    /**
     * While true, isPlaybackReady returns false, which also blocks the double-tap gestures and DVR
     * seeking.
     */
    var isSeekFuncLock = false

    /**
     * Each assignment re-evaluates the ad seek lock at the player's current position and turns
     * progress updates on only while a next ad is known.
     */
    var nextAdInfo: AdPodInfo? = null
        set(value) {
            field = value
            // Skipped when no player is attached, so the lock keeps its previous state until the
            // next position update.
            exoPlayerViewModel?.exoPlayer?.let { player -> updateSeekLockForAd(player.currentPosition) }
            // Progress updates are turned on for a non-null ad and off for null, so position
            // checks run only while an ad break is pending.
            exoPlayerViewModel?.exoPlayer?.setProgressUpdatingEnabled(this.nextAdInfo != null)
        }

    /**
     * On the JVM the property setter already has the name setNextAdInfo, so this function is given
     * another JVM name to avoid clashing signatures; it only assigns the property, and the
     * property setter then runs.
     */
    @JvmName("assignNextAdInfo")
    fun setNextAdInfo(info: AdPodInfo?) {
        nextAdInfo = info
    }

    /**
     * Inflated once with no parent and reused for every error message; showErrorMessage moves it
     * between showings rather than creating a new one.
     */
    private val errorInPipBinding =
        DataBindingUtil.inflate<ErrorInPipBinding>(LayoutInflater.from(context), R.layout.error_in_pip, null, false)

    /**
     * The seek step in seconds, read once when the view is built; a later change to the preference
     * is not seen by this instance.
     */
    private val seekValueSetting =
        RTVSharedPreference.getOrCreateInstance(context).seekValue

    /**
     * Control bar click events.
     */
    val listener = View.OnClickListener { view -> onControlClick(view) }
    /**
     * The handlers act only as timers: a pending message 0 means the previous tap was less than
     * INCREMENTAL_DELAY_TIME ago. Rewind and fast forward use separate handlers so each keeps its
     * own count.
     */
    private val mFFIncrementalHandler = Handler(Looper.getMainLooper())
    private val mRWIncrementalHandler = Handler(Looper.getMainLooper())
    /**
     * Running totals that are shown on the slide labels, starting at one step.
     */
    private var ffValue: Int = seekValueSetting
    private var rwValue: Int = seekValueSetting

    /**
     * Taps within this interval add up the seek value.
     */
    private val INCREMENTAL_DELAY_TIME: Long = 1000

    /**
     * Hosts the ad view group used for the error overlay, receives the DVR start position, and is
     * clicked to toggle the controller.
     */
    abstract val playerView: PlayerView?

    abstract fun showPlaybackControls()

    abstract fun hidePlaybackControls()

    abstract fun onPlayerAttached(player: RTVExoPlayer)

    open fun setLiveChatButtonVisibility(visibility: Boolean) {}

    // The controls' events the view does not handle itself go on to the fragment.
    override fun onBackPressed() { callback?.onBackPressed() }
    override fun onSeekStarted(position: Long) { callback?.onSeekStarted(position) }
    override fun onPlayToggled() { callback?.onPlayToggled() }
    override fun onPreviousClicked() { callback?.onPreviousClicked() }
    override fun onUrlLoaded(url: String, isFreeFilm: Boolean, isClose: Boolean) { callback?.onUrlLoaded(url, isFreeFilm, isClose) }
    override fun onProgressChanged(position: Long) { callback?.onProgressChanged(position) }
    override fun onPositionUpdated(position: Long) { callback?.onPositionUpdated(position) }

    /** The settings button lists the settings this content offers (onErrorDismissed builds them). */
    open fun onSettingsClicked() = onErrorDismissed()

    /**
     * Called by updateSeekLockForAd; the subclass decides how the lock is shown and enforced.
     */
    abstract fun setSeekLock(value: Boolean)

    /**
     * Applies the given playback speed to the content, the player and the cast session.
     */
    open fun onSpeedChanged(speed: Float) {
        // The speed is stored on the content info first, so onAdEnded can restore it after an ad.
        playerInfoViewModel?.contentPlayInfo?.value?.playbackSpeed = speed
        val speedBtnVal = playerInfoViewModel?.contentPlayInfo?.value?.playbackSpeed ?: 0F
        exoPlayerViewModel?.exoPlayer?.setPlaybackSpeed(speedBtnVal)
        refreshPlaybackSpeed()
        castCallback?.onPlaybackRateChanged(speedBtnVal)
    }

    abstract fun refreshPlaybackSpeed()

    override fun onDurationChanged(newDurationMs: Long) {
    }

    override fun onPlayEnd() {
    }

    override fun onPlaybackError(error: ExoPlaybackException?) {
    }

    /**
     * Rotating fast forward button effect.
     */
    fun playFastForwardRotateEffect(seekImageView: View?, listener: SeekEffectHelper.SeekEffectListener) {
        seekImageView?.let {
            SeekEffectHelper.fastForwardRotateEffect(it, listener)
        }
    }

    /**
     * Sliding fast forward and close fast forward effect.
     */
    fun playFastForwardSlideEffect(seekImageView: View?, listener: SeekEffectHelper.SeekEffectListener) {
        seekImageView?.let {
            SeekEffectHelper.fastForwardSlideEffect(it, listener)
        }
    }

    /**
     * Sets the seek_image_layout inside both seek layers; a missing layer or layout is skipped.
     */
    protected fun seekImageVisibility(visible: Boolean) {
        // The change is posted to the main thread, so it can be called from any thread, but it
        // takes effect later, not during the call.
        CoroutineScope(Dispatchers.Main).launch {
            listOf(seekImageLayer, prePlaySeekImageLayer).forEach {
                it?.findViewById<RelativeLayout?>(R.id.seek_image_layout)?.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Adds up rapid taps. With a step of 10, taps 0.5 s apart return 10, 20 and 30; after a pause
     * of more than 1 s the next tap returns 10 again.
     */
    private fun getRewindValue(): Int {
        // A pending marker means this tap came within the window, so the marker is cleared and one
        // step is added.
        if (mRWIncrementalHandler.hasMessages(0)) {
            mRWIncrementalHandler.removeMessages(0)
            rwValue += seekValueSetting
        } else {
            rwValue = seekValueSetting
        }
        // Re-arms the window on every tap, so each tap extends the time in which the next one
        // still counts.
        mRWIncrementalHandler.sendEmptyMessageDelayed(0, INCREMENTAL_DELAY_TIME)
        return rwValue
    }

    /**
     * Works like getRewindValue, but with its own handler and total, so fast forward taps never
     * add to the rewind count.
     */
    private fun getFastForwardValue(): Int {
        if (mFFIncrementalHandler.hasMessages(0)) {
            mFFIncrementalHandler.removeMessages(0)
            ffValue += seekValueSetting
        } else {
            ffValue = seekValueSetting
        }
        mFFIncrementalHandler.sendEmptyMessageDelayed(0, INCREMENTAL_DELAY_TIME)
        return ffValue
    }

    /**
     * Builds a detector whose listener consumes every event; the double-tap and single-tap
     * behaviour is added later with setOnDoubleTapListener.
     */
    private fun getGestureDetector(): GestureDetector {
        val mainLayer: GestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.OnGestureListener {
                    // Returning true on down lets the touch listener claim the gesture, so the
                    // view gets the events that follow and a second tap can be recognised as a
                    // double tap.
                    override fun onDown(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {
                    }

                    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                        return true
                    }

                    override fun onShowPress(e: MotionEvent) {
                    }

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }
                })
        return mainLayer
    }

    /**
     * Returns false when no content info is loaded.
     */
    fun isDvrContent(): Boolean {
        return playerInfoViewModel?.contentPlayInfo?.value?.isDVRContent ?: false
    }

    /**
     * Compared with == true so that missing content info counts as not on demand.
     */
    fun isOnDemandContent(): Boolean {
        return playerInfoViewModel?.contentPlayInfo?.value?.isOnDemandContent() == true
    }

    /**
     * Forwards to the subclass's bindViewModels unchanged.
     */
    fun setup(
        vm: PlayerInfoViewModel?, exoVm: RTVExoPlayerViewModel?, callback: PlaybackViewListener,
        plListener: PLPlaybackViewListener?, castListener: CastPlaybackListener?
    ) = bindViewModels(vm, exoVm, callback, plListener, castListener)

    /**
     * Double tap seeking on the layers shown while the controller is visible.
     */
    fun setupDoubleTapControls(
        controlView: PlayerControlView,
        controllerRewindLayer: View?,
        controllerFastForwardLayer: View?,
        rewFixedTextView: TextView?,
        ffwdFixedTextView: TextView?,
        rewFixedView: ImageView?,
        ffwdFixedView: ImageView?,
        rewRotateView: ImageView?,
        ffwdRotateView: ImageView?,
        rewSlideView: TextView?,
        ffwdSlideView: TextView?,
        rewind: (Int) -> Unit,
        fastForward: (Int) -> Unit
    ) {
        // Each layer gets its own detector, so taps on the rewind and fast forward layers are
        // never paired into one double tap.
        val controllerRewindGesture = getGestureDetector()
        controllerRewindGesture.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // On-demand content without DVR ignores the double tap.
                if (playerInfoViewModel?.contentPlayInfo?.value?.isDVRContent == false &&
                    playerInfoViewModel?.contentPlayInfo?.value?.isOnDemandContent() == true
                ) {
                    return false
                }
                // The fixed icon and label are hidden while the slide effect runs, and onEffectEnd
                // shows them again.
                listOf(rewFixedTextView, rewFixedView).forEach { it?.visibility = View.INVISIBLE }
                // The label shows the running total, but each tap seeks by one step: three quick
                // taps with a step of 10 show -10, -20 and -30, and the player seeks 10 each time.
                rewSlideView?.text = "-${getRewindValue()}"
                rewind(seekValueSetting)
                playRewindSlideEffect(rewSlideView, object : SeekEffectHelper.SeekEffectListener {
                    override fun onEffectEnd() {
                        rewSlideView?.text = seekValueSetting.toString()
                        listOf(rewFixedTextView, rewFixedView).forEach { it?.visibility = View.VISIBLE }
                    }
                })
                playRewindRotateEffect(rewRotateView, object : SeekEffectHelper.SeekEffectListener {
                    override fun onEffectEnd() {
                        rewRotateView?.visibility = View.VISIBLE
                    }
                })
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // On the controller layers a single tap hides the controller; in onDoubleTap's
                // areas a single tap shows it instead.
                controlView.hide()
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }
        })
        // Touches go through onControllerRewindTouch, which passes them to this detector only when
        // playback is ready or the content is marked unsupported.
        controllerRewindLayer?.setOnTouchListener { v, event ->
            onControllerRewindTouch(controllerRewindGesture, v, event)
        }

        val controllerFastGesture = getGestureDetector()
        controllerFastGesture.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // On-demand content without DVR ignores the double tap.
                if (playerInfoViewModel?.contentPlayInfo?.value?.isDVRContent == false &&
                    playerInfoViewModel?.contentPlayInfo?.value?.isOnDemandContent() == true
                ) {
                    return false
                }
                listOf(ffwdFixedTextView, ffwdFixedView).forEach { it?.visibility = View.INVISIBLE }
                ffwdSlideView?.text = "+${getFastForwardValue()}"
                fastForward(seekValueSetting)
                playFastForwardSlideEffect(ffwdSlideView, object : SeekEffectHelper.SeekEffectListener {
                    override fun onEffectEnd() {
                        ffwdSlideView?.text = seekValueSetting.toString()
                        listOf(ffwdFixedTextView, ffwdFixedView).forEach { it?.visibility = View.VISIBLE }
                    }
                })
                playFastForwardRotateEffect(ffwdRotateView, object : SeekEffectHelper.SeekEffectListener {
                    override fun onEffectEnd() {
                        ffwdRotateView?.visibility = View.VISIBLE
                    }
                })
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                controlView.hide()
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }
        })
        controllerFastForwardLayer?.setOnTouchListener { v, event ->
            onControllerFastTouch(controllerFastGesture, v, event)
        }
    }

    /** Double tap seeking on the cast controller: the taps run the cast's rewind and fast forward. */
    fun setupRewindAndFastForward(
        rewindView: View,
        fastView: View,
        rewInner: ImageView?,
        fastInner: ImageView?,
        rewindImageView: ImageView,
        forwardImageView: ImageView,
        rewindText: TextView,
        forwardText: TextView,
        isDoubleTapping: Boolean,
        doubleTapRewind: () -> Unit,
        doubleTapForward: () -> Unit
    ) = onDoubleTap(
        rewindView = rewindView, fastView = fastView, rewFixedTextView = null, ffwdFixedTextView = null,
        rewFixedView = rewInner, ffwdFixedView = fastInner, rewRotateView = rewindImageView,
        ffwdRotateView = forwardImageView, rewSlideView = rewindText, ffwdSlideView = forwardText,
        isCasting = isDoubleTapping, castRewind = doubleTapRewind, castFastForward = doubleTapForward
    )

    /**
     * Double tap seeking on the rewind and fast forward areas of the player.
     */
    fun onDoubleTap(
        controlView: PlayerControlView? = null,
        rewindView: View,
        fastView: View,
        rewFixedTextView: TextView?,
        ffwdFixedTextView: TextView?,
        rewFixedView: ImageView? = null,
        ffwdFixedView: ImageView? = null,
        rewRotateView: ImageView,
        ffwdRotateView: ImageView,
        rewSlideView: TextView,
        ffwdSlideView: TextView,
        isCasting: Boolean = false,
        rewind: ((Int) -> Unit)? = null,
        castRewind: (() -> Unit)? = null,
        fastForward: ((Int) -> Unit)? = null,
        castFastForward: (() -> Unit)? = null
    ) {
        // Same double-tap logic as setupDoubleTapControls, but it can run either a player seek or
        // a cast action, and with isCasting false it hides the effect views when they finish.
        val rewindGesture = getGestureDetector()
        rewindGesture.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // On-demand content without DVR ignores the double tap.
                if (playerInfoViewModel?.contentPlayInfo?.value?.isDVRContent == false &&
                    playerInfoViewModel?.contentPlayInfo?.value?.isOnDemandContent() == true
                ) {
                    return false
                }
                // The fixed views are optional: the cast setup passes null for the fixed text
                // views.
                listOf(rewFixedTextView, rewFixedView).forEach { it?.visibility = View.INVISIBLE }
                rewSlideView.text = "-${getRewindValue()}"
                // A player seek takes precedence; the cast action runs only when no rewind lambda
                // was passed, and when neither was given the tap just plays the effect.
                if (rewind != null) {
                    rewind(seekValueSetting)
                } else {
                    castRewind?.invoke()
                }
                // When casting, the slide label is reset to the single step so it stays readable
                // on the cast controller; otherwise it is hidden until the next tap.
                playRewindSlideEffect(rewSlideView, object : SeekEffectHelper.SeekEffectListener {
                    override fun onEffectEnd() {
                        if (isCasting) {
                            rewSlideView.text = seekValueSetting.toString()
                        } else {
                            rewSlideView.visibility = View.INVISIBLE
                        }
                        listOf(rewFixedTextView, rewFixedView).forEach { it?.visibility = View.VISIBLE }
                    }
                })
                playRewindRotateEffect(rewRotateView, object : SeekEffectHelper.SeekEffectListener {
                    override fun onEffectEnd() {
                        // The rotate view stays visible while casting, since it is the cast
                        // controller's button image.
                        if (!isCasting) {
                            rewRotateView.visibility = View.INVISIBLE
                        }
                    }
                })
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Shows the controller when one was passed; the cast setup passes none, so a
                // single tap there only consumes the event.
                controlView?.show()
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }
        })
        // isCasting lets the gesture through even when the local player is not ready, because the
        // seek then goes to the cast session.
        rewindView.setOnTouchListener { v, event -> onRewindTouch(isCasting, rewindGesture, v, event) }

        val fastGesture = getGestureDetector()
        fastGesture.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // On-demand content without DVR ignores the double tap.
                if (playerInfoViewModel?.contentPlayInfo?.value?.isDVRContent == false &&
                    playerInfoViewModel?.contentPlayInfo?.value?.isOnDemandContent() == true
                ) {
                    return false
                }
                // Mirrors the rewind branch with the fast forward total, its own views and the
                // fastForward or castFastForward action.
                listOf(ffwdFixedTextView, ffwdFixedView).forEach { it?.visibility = View.INVISIBLE }
                ffwdSlideView.text = "+${getFastForwardValue()}"
                if (fastForward != null) {
                    fastForward(seekValueSetting)
                } else {
                    castFastForward?.invoke()
                }
                playFastForwardSlideEffect(ffwdSlideView, object : SeekEffectHelper.SeekEffectListener {
                    override fun onEffectEnd() {
                        if (isCasting) {
                            ffwdSlideView.text = seekValueSetting.toString()
                        } else {
                            ffwdSlideView.visibility = View.INVISIBLE
                        }
                        listOf(ffwdFixedTextView, ffwdFixedView).forEach { it?.visibility = View.VISIBLE }
                    }
                })
                playFastForwardRotateEffect(ffwdRotateView, object : SeekEffectHelper.SeekEffectListener {
                    override fun onEffectEnd() {
                        if (!isCasting) {
                            ffwdRotateView.visibility = View.INVISIBLE
                        }
                    }
                })
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                controlView?.show()
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }
        })
        // Uses the same readiness rule as the rewind area, with isCasting as an extra way through.
        fastView.setOnTouchListener { v, event -> onFastTouch(isCasting, fastGesture, v, event) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onControllerRewindTouch(
        controllerRewindGesture: GestureDetector,
        v: View?,
        event: MotionEvent?
    ): Boolean {
        // A null event returns false, so the gesture is not claimed.
        return event?.let {
            try {
                // Double taps are detected only when isPlaybackReady is true (duration known, no
                // ad, no seek lock) or the content is marked unsupported.
                if (isPlaybackReady() || isNonSupportContent) {
                    controllerRewindGesture.onTouchEvent(event)
                } else {
                    // This calls onTouchEvent of this view, not of the touched layer, so the layer
                    // still gets the base view's default touch handling.
                    super.onTouchEvent(event)
                }
            } catch (e: Exception) {
                // Any exception from gesture handling is treated as an unhandled event, not passed
                // to the caller.
                false
            }
        } ?: false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onRewindTouch(isCasting: Boolean, rewindGesture: GestureDetector, v: View?, event: MotionEvent?): Boolean {
        return event?.let {
            try {
                if (isPlaybackReady() || isCasting || isNonSupportContent) {
                    rewindGesture.onTouchEvent(event)
                } else {
                    super.onTouchEvent(event)
                }
            } catch (e: Exception) {
                false
            }
        } ?: false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onControllerFastTouch(controllerFastGesture: GestureDetector, v: View?, event: MotionEvent?): Boolean {
        return event?.let {
            try {
                if (isPlaybackReady() || isNonSupportContent) {
                    controllerFastGesture.onTouchEvent(event)
                } else {
                    super.onTouchEvent(event)
                }
            } catch (e: Exception) {
                false
            }
        } ?: false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onFastTouch(
        isCasting: Boolean,
        fastGesture: GestureDetector,
        v: View?,
        event: MotionEvent?
    ): Boolean {
        return event?.let {
            try {
                // Same rule as onRewindTouch: ready, casting or unsupported content sends the
                // event to the detector.
                if (isPlaybackReady() || isCasting || isNonSupportContent) {
                    fastGesture.onTouchEvent(event)
                } else {
                    super.onTouchEvent(event)
                }
            } catch (e: Exception) {
                false
            }
        } ?: false
    }

    /**
     * Rotating rewind button effect
     */
    fun playRewindRotateEffect(seekImageView: View?, listener: SeekEffectHelper.SeekEffectListener) {
        seekImageView?.let {
            SeekEffectHelper.rewindRotateEffect(it, listener)
        }
    }

    /**
     * Sliding rewind and close rewind effect.
     */
    fun playRewindSlideEffect(seekImageView: View?, listener: SeekEffectHelper.SeekEffectListener) {
        seekImageView?.let {
            SeekEffectHelper.rewindSlideEffect(it, listener)
        }
    }

    override fun onViewDismissed() {
        plCallback?.onViewDismissed()
    }

    /** Binds the view to the player again (the same player, the current content). */
    fun reload() {
        exoPlayerViewModel?.exoPlayer?.let { onPlayerAttached(it) }
    }

    fun clearPlayerState() {
        exoPlayerViewModel?.resetFirstResumeSending()
    }

    abstract fun updateLiveUi()

    /**
     * Returns how far playback is behind the end of the stream.
     */
    val delayTime: Long
        get() = duration - currentPosition

    /**
     * Missing cast values count as 0, so without a cast session the result is 0.
     */
    val castDelayTime: Long
        get() = (castCallback?.duration ?: 0L) - (castCallback?.currentPosition ?: 0L)

    /**
     * Returns 0 when no player is attached.
     */
    val currentPosition: Long
        get() = exoPlayerViewModel?.exoPlayer?.currentPosition ?: 0L

    /**
     * Returns 1F (normal speed) when no player is attached.
     */
    val currentSpeed: Float
        get() = exoPlayerViewModel?.exoPlayer?.currentSpeed ?: 1F

    /**
     * Returns 0 without a player, which makes isPlaybackReady false.
     */
    val duration: Long
        get() = exoPlayerViewModel?.exoPlayer?.duration ?: 0L

    /**
     * With a duration of 60000 and a position of 52000, the delay is 8000, which is under 10000,
     * so no seek happens; at position 45000 it seeks to 60000.
     */
    fun seekToLiveEdge() {
        if (isWithinLiveDelayDeadline()) {
            return
        }
        exoPlayerViewModel?.exoPlayer?.onSeekTo(duration)
    }

    /**
     * Uses LIVE_DELAY_DEADLINE_TIME, which is 10 s in milliseconds.
     */
    fun isWithinLiveDelayDeadline(): Boolean {
        return delayTime < LIVE_DELAY_DEADLINE_TIME
    }

    /**
     * Whether seeking is allowed for the current content.
     */
    fun isSeekAvailable(): Boolean {
        // && binds tighter than ||. Seeking is allowed for on-demand content without DVR, or for
        // DVR content when no ad is playing and isPlaybackReady() is true.
        return isOnDemandContent() && !isDvrContent() ||
            isDvrContent() && (!adsProgress && isPlaybackReady())
    }

    /**
     * Restores the speed stored on the content info by onSpeedChanged; without content info the ad
     * speed of 1F stays.
     */
    open fun onAdEnded() {
        adsProgress = false
        playerInfoViewModel?.contentPlayInfo?.value?.let {
            exoPlayerViewModel?.exoPlayer?.setPlaybackSpeed(it.playbackSpeed)
        }
    }

    open fun onAdsCompleted() {
    }

    /**
     * Ads always play at normal speed; onAdEnded puts the content speed back.
     */
    open fun onAdStarted() {
        adsProgress = true
        exoPlayerViewModel?.exoPlayer?.setPlaybackSpeed(1F)
    }

    /**
     * The shared click listener dispatches here by view id; ids that are not listed are ignored.
     */
    internal fun onControlClick(view: View?) {
        // A null view maps to -1, which matches no branch. The small seek buttons convert the step
        // from seconds to milliseconds, so a step of 10 is sent as 10000.
        when (view?.id ?: -1) {
            // Play button
            R.id.exo_play -> {
                callback?.onPlayToggled()
            }
            // Pause button
            R.id.exo_pause -> {
                callback?.onPlayToggled()
            }
            R.id.setting_button -> {
                onSettingsClicked()
            }
            R.id.chat_button -> {
                callback?.onNextClicked()
            }
            R.id.stretch_button -> {
                callback?.onPreviousClicked()
            }
            R.id.exo_small_ffwd -> {
                callback?.onProgressChanged(TimeUnit.SECONDS.toMillis(seekValueSetting.toLong()))
            }
            R.id.exo_small_rew -> {
                callback?.onPositionUpdated(TimeUnit.SECONDS.toMillis(seekValueSetting.toLong()))
            }
            R.id.close_button -> {
                callback?.onFullscreenToggled()
            }
            R.id.cast_ffwd -> {
                castCallback?.skipNext()
            }
            R.id.cast_rew -> {
                castCallback?.skipPrevious()
            }
        }
    }

    /**
     * Passes the selection to plCallback unchanged; nothing happens when plCallback is null.
     */
    override fun onInningPlaySelected(
        selectInningPlayInfo: PlGameInningPlayInfo,
        keepPlaying: Boolean,
        forceReload: Boolean
    ) {
        plCallback?.onInningPlaySelected(
            selectInningPlayInfo, keepPlaying, forceReload
        )
    }

    /**
     * Called through setup; the subclass receives the view models and listeners to use.
     */
    abstract fun bindViewModels(
        playerInfoViewModel: PlayerInfoViewModel?,
        exoPlayerViewModel: RTVExoPlayerViewModel?,
        playbackViewListener: PlaybackViewListener,
        plPlaybackViewListener: PLPlaybackViewListener?,
        castPlaybackListener: CastPlaybackListener?
    )

    /**
     * Calculates and sets the start position ,the Dvr Content is rewound up to
     */
    fun updateDvrStartPosition() {
        // Only DASH DVR content has a start offset: a dvrStartPositionDash of 120 gives 120000 ms.
        // Other content, or no content info, gives 0.
        val dvrStartPosition = playerInfoViewModel?.contentPlayInfo?.value?.let {
            if (it.contentInfo.isDvrDash)
                TimeUnit.SECONDS.toMillis(it.contentInfo.dvrStartPositionDash.toLong())
            else 0L
        } ?: 0L

        // Skipped when the subclass has no player view.
        playerView?.setDvrStartPosition(dvrStartPosition)
    }

    override fun onAudioLanguageChanged(trackLabel: String) {
        debugView?.let {
        }
    }

    override fun onBandwidthBitrateChanged(bitrate: Long) {
        debugView?.onBandwidthBitrateChanged(bitrate)
    }

    override fun onBitrateChanged(bitrate: Int) {
        debugView?.let {
        }
    }

    override fun onDebugInfoUpdate(debugInfo: DebugInfo) {
        debugView?.onDebugInfoUpdate(debugInfo)
    }

    override fun onRetryPlaybackStuck() {
        // Runs only the interface's own handling; this class adds nothing.
        super.onRetryPlaybackStuck()
    }

    override fun onTimelineChanged(format: String, manifestPath: String, drmSchemeType: String) {
        debugView?.onTimelineChanged(format, manifestPath, drmSchemeType)
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        debugView?.let {
            it.onVideoSizeChanged(width, height)
        }
    }

    override fun onSaveState(position: Long, keepState: Boolean) {
    }

    abstract val debugView: PlayerDebugInfoView?
    abstract val prePlaySeekImageLayer: View?
    abstract val seekImageLayer: View?
    abstract val prePlaySeekImageView: ImageView?
    abstract val seekImageView: ImageView?

    open fun showErrorMessage(msg: String) {
        // The text is set before the view is attached, so it is shown with the new message.
        errorInPipBinding.errorText.text = msg
        // Detaching first keeps the reused view from being added while it still has a parent in
        // the ad view group, which Android does not allow.
        removeErrorView()
        // Placed in the ad view group so that it shows over the player.
        playerView?.getAdViewGroup()?.addView(errorInPipBinding.root)
    }

    open fun removeErrorView() {
        // Removing a view that is not attached does nothing, so this can be called at any time.
        playerView?.getAdViewGroup()?.removeView(errorInPipBinding.root)
    }

    open fun markContentUnsupported() {
        // The flag is never cleared in this class, so it lasts for the life of the view.
        isNonSupportContent = true
    }

    override fun onVisibilityChange(visibility: Int) {
    }

    /**
     * Playback is ready only when the duration is positive, no ad is playing and seeking is not
     * locked.
     */
    fun isPlaybackReady(): Boolean {
        return duration > 0 && !adsProgress && !isSeekFuncLock
    }

    override fun onNextClicked() {
    }

    /**
     * Whether the content is DVR content or not on demand.
     */
    fun isLiveOrTimeShift() =
        playerInfoViewModel?.contentPlayInfo?.value?.let {
            // Returns true for DVR content, or for content that is not on demand; returns false
            // when no content info is loaded.
            it.isDVRContent || !it.isOnDemandContent()
        } ?: false

    /**
     * Locks seeking when the position comes close to the next ad break; unlocks when there is no next ad.
     */
    fun updateSeekLockForAd(currentPosition: Long) {
        // The position is divided by 1000 before it is compared with timeOffset minus 50. For
        // example, with timeOffset 300 and position 251000, 251 > 250 and seeking locks. A
        // timeOffset of zero or less never locks. While nextAdInfo stays non-null this method
        // never unlocks; only a null nextAdInfo unlocks.
        nextAdInfo?.let {
            if (it.timeOffset > 0 && (currentPosition / 1000) > it.timeOffset - 50) {
                setSeekLock(true)
            }
        } ?: run {
            setSeekLock(false)
        }
    }

    /**
     * Forwards time bar scrub events to the callback.
     */
    private val timeBarScrubListener: TimeBar.OnScrubListener = object : TimeBar.OnScrubListener {
        // Scrub start is reported as a seek start with its position.
        override fun onScrubStart(timeBar: TimeBar?, position: Long) {
            callback?.onSeekStarted(position)
        }

        override fun onScrubMove(timeBar: TimeBar?, position: Long) {
            callback?.onSeekTo(position)
        }

        // Move and stop both send onSeekTo, so the callback receives each position while scrubbing
        // and the final one.
        override fun onScrubStop(timeBar: TimeBar?, position: Long, canceled: Boolean) {
            callback?.onSeekTo(position)
        }
    }

    /**
     * Removes the scrub listener from the given {@link DefaultTimeBar}.
     *  @param timeBar the Default timebar
     */
    fun removeTimeBarScrubListener(timeBar: TimeBar?) {
        // The listener is a single field, so the instance removed here is the same one
        // setTimeBarScrubListener added.
        timeBar?.let {
            (it as DefaultTimeBar).removeListener(timeBarScrubListener)
        }
    }

    /**
     * Adds the shared listener; adding it to a time bar that already has it is not prevented here.
     */
    fun setTimeBarScrubListener(timeBar: TimeBar?) {
        timeBar?.addListener(timeBarScrubListener)
    }

    fun setupControlView(playerControlView: PlayerControlView?) {
        playerControlView?.setControlDispatcher(object : ControlDispatcher {
            // Sets the player's state directly and reports the action as handled.
            override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
                player.playWhenReady = playWhenReady
                return true
            }

            override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
                // Negative positions are refused and nothing else happens.
                if (positionMs < 0) return false

                // Runs before every seek that is accepted.
                exoPlayerViewModel?.flushTreasureData()

                var realMs = positionMs
                // For DVR content the time bar position is taken relative to dvrStartTime: with a
                // start of 5000 and a position of 65000, the seek goes to 60000. Without a player
                // the offset is 0.
                if (isDvrContent()) realMs = positionMs - (exoPlayerViewModel?.exoPlayer?.dvrStartTime ?: 0L)
                exoPlayerViewModel?.seekTo(realMs)
                return true
            }

            override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean {
                player.repeatMode = repeatMode
                return true
            }

            override fun dispatchSetShuffleModeEnabled(player: Player, shuffleModeEnabled: Boolean): Boolean {
                player.shuffleModeEnabled = shuffleModeEnabled
                return true
            }

            override fun dispatchStop(player: Player, reset: Boolean): Boolean {
                player.stop(reset)
                return true
            }
        })
    }

    fun onCastStop() {
        castCallback?.disconnect()
    }

    fun onCastConnect() {
        castCallback?.connect()
    }

    fun onCastTogglePlayback() {
        castCallback?.resume()
    }

    fun onCastFastForward() {
        castCallback?.skipNext()
    }

    fun onCastRewind() {
        castCallback?.skipPrevious()
    }

    /**
     * Hides the clickable element of the ad web view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    open fun hideAdClickableElement(event: AdEvent?) {
        // Does nothing when no player view is attached or when the element was already hidden.
        exoPlayerViewModel?.exoPlayer?.playerView?.let { playerView ->
            if (isAlreadyRemoveAdsControllerElement) {
                return
            }
            // Takes the first WebView among the ad view group's direct children; with none found,
            // nothing happens.
            val viewWithTag = (0 until playerView.adViewGroup.childCount).map { playerView.adViewGroup.getChildAt(it) }.find { it is WebView }
            (viewWithTag as? WebView)?.let {
                // JavaScript is enabled so that the script below can run in the ad page.
                it.settings.javaScriptEnabled = true
                // The result of the script is its last assignment, which Android passes back
                // JSON-encoded; onAdScriptResult checks it to mark success.
                it.evaluateJavascript("document.getElementsByClassName('videoAdUiClickElement')[0].style.display=\"none\";")
                { result -> onAdScriptResult(result) }
                it.setOnTouchListener(PlaybackTouchListener.PlaybackTouchListener1(this))
            }
        }
    }

    private fun onAdScriptResult(result: String?) {
        // Only the JSON string "none" counts as success; a null result or a failed lookup leaves
        // the flag false, so the next call tries again.
        isAlreadyRemoveAdsControllerElement = result.equals("\"none\"")
    }

    companion object {
        /** A tap on the player's controls area shows or hides the controller. */
        @JvmStatic
        fun onControlClick(view: BasePlaybackView, v: View?) {
            // The instance is passed in explicitly, which lets code outside the class trigger the
            // click on a particular view.
            view.playerView?.performClick()
        }

        // The double-tap areas' touch listeners (PlaybackTouchListener2).
        @JvmStatic
        fun onRewindTouch(view: BasePlaybackView, isCasting: Boolean, gesture: GestureDetector, v: View?, event: MotionEvent?): Boolean =
            view.onRewindTouch(isCasting, gesture, v, event)

        /**
         * Gives code outside the class a way into the private fast forward touch handling, in the
         * same way as onRewindTouch.
         */
        @JvmStatic
        fun onFastTouch(view: BasePlaybackView, isCasting: Boolean, gesture: GestureDetector, v: View?, event: MotionEvent?): Boolean =
            view.onFastTouch(isCasting, gesture, v, event)

        /**
         * seekToLiveEdge does nothing while playback is less than this far behind the end.
         */
        val LIVE_DELAY_DEADLINE_TIME = TimeUnit.SECONDS.toMillis(10)
        val LIVE_DELAY_UNDO_TIME = TimeUnit.SECONDS.toMillis(2)
        /**
         * Converting milliseconds to milliseconds leaves the value at 500.
         */
        val LIVE_DELAY_HANDLER_TIME = TimeUnit.MILLISECONDS.toMillis(500)
        private val MAX_PERCENT_LENGTH = 98
        private val LARGE_SEEK_BUTTON_VALUE = TimeUnit.SECONDS.toMillis(30)
        private val SMALL_SEEK_BUTTON_VALUE = TimeUnit.SECONDS.toMillis(10)
        /**
         * Five seconds, as an Int of 5000 milliseconds.
         */
        val CONTROL_VIEW_HIDE_TIME = TimeUnit.SECONDS.toMillis(5).toInt()
        private val RESUME_DELAY_TIME = TimeUnit.MINUTES.toMillis(2)
    }
}
