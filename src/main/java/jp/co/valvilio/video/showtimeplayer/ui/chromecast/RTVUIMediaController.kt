/*
 * Extends the Cast UIMediaController so app code can attach optional lambdas to play/pause and
 * seek bar events. Each override runs the base class handling first, then invokes the matching
 * lambda if one is set. The setters store nullable lambdas, and passing null removes one.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.app.Activity
import android.widget.ImageView
import android.widget.SeekBar
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

class RTVUIMediaController(activity: Activity) : UIMediaController(activity) {

    private var stopCastAction: (() -> Unit)? = null
    private var seekBarProgressChangedAction: ((Int, Boolean) -> Unit)? = null
    private var seekBarStartTrackingTouchAction: ((Long) -> Unit)? = null
    private var seekBarStopTrackingTouchAction: ((Long) -> Unit)? = null
    private var startCastAction: (() -> Unit)? = null
    private var pauseCastAction: (() -> Unit)? = null

    /**
     * Drops the progress-change lambda and the three playback lambdas, so later UI events invoke
     * nothing for them.
     */
    fun clearActions() {
        seekBarProgressChangedAction = null
        startCastAction = null
        pauseCastAction = null
        stopCastAction = null
    }

    fun setSeekBarProgressChangedAction(action: ((progress: Int, fromUser: Boolean) -> Unit)?) {
        seekBarProgressChangedAction = action
    }

    fun setSeekBarStartTrackingTouchAction(action: ((progress: Long) -> Unit)?) {
        seekBarStartTrackingTouchAction = action
    }

    fun setSeekBarStopTrackingTouchAction(action: ((progress: Long) -> Unit)?) {
        seekBarStopTrackingTouchAction = action
    }

    fun setStartCastAction(action: (() -> Unit)?) {
        startCastAction = action
    }

    fun setPauseCastAction(action: (() -> Unit)?) {
        pauseCastAction = action
    }

    override fun onPlayPauseToggleClicked(imageView: ImageView) {
        super.onPlayPauseToggleClicked(imageView)
        // Playing maps to the pause action and paused to the start action; buffering, idle, any
        // other state and a null client invoke nothing.
        when(remoteMediaClient?.playerState) {
            MediaStatus.PLAYER_STATE_PLAYING -> pauseCastAction?.invoke()
            MediaStatus.PLAYER_STATE_PAUSED -> startCastAction?.invoke()
            MediaStatus.PLAYER_STATE_BUFFERING -> {}
            MediaStatus.PLAYER_STATE_IDLE -> {}
        }
    }

    override fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        super.onSeekBarProgressChanged(seekBar, progress, fromUser)
        seekBarProgressChangedAction?.invoke(progress, fromUser)
    }

    override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {
        super.onSeekBarStartTrackingTouch(seekBar)
        // Passes the bar's current progress widened to Long.
        seekBarStartTrackingTouchAction?.invoke(seekBar.progress.toLong())
    }

    override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
        super.onSeekBarStopTrackingTouch(seekBar)
        seekBarStopTrackingTouchAction?.invoke(seekBar.progress.toLong())
    }
}
