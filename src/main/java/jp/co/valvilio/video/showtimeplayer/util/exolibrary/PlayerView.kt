/*
 * Stacks three full-size layers in add order: a content frame at the bottom, the frame handed to
 * ads loaders for ad views, and the playback controller on top. The Player lives in the
 * controller, so setting it here binds the controller and shows it. A touch toggles the controller
 * through performClick.
 */
package jp.co.valvilio.video.showtimeplayer.util.exolibrary

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdsLoader

/**
 * The player's view: a content frame, a frame for ad views (handed to the ads loaders) and the
 * controller. A tap toggles the controller.
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AdsLoader.AdViewProvider {

    private val contentFrame = FrameLayout(context)
    private val adOverlayFrameLayout = FrameLayout(context)
    private val controller = PlayerControlView(context)
    private var controllerVisibilityListener: PlayerControlView.VisibilityListener? = null

    init {
        // The add order is the drawing order, so the controller, added last, draws over any ad
        // view and gets touches first.
        addView(contentFrame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(adOverlayFrameLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isFocusable = true
    }

    var player: Player?
        get() = controller.player
        set(value) {
            controller.player = value
            // Clearing the player to null leaves the controller as it is; only a non-null player
            // shows it.
            if (value != null) controller.show()
        }

    fun setControllerVisibilityListener(listener: PlayerControlView.VisibilityListener?) {
        // Setting the same listener again changes nothing, and the old one is removed first, so at
        // most one listener set here is attached.
        if (controllerVisibilityListener === listener) return
        controllerVisibilityListener?.let { controller.removeVisibilityListener(it) }
        controllerVisibilityListener = listener
        listener?.let { controller.addVisibilityListener(it) }
    }

    fun setDvrStartPosition(dvrStartPosition: Long) {
        controller.setDvrStartPosition(dvrStartPosition)
    }

    override fun getAdViewGroup(): ViewGroup = adOverlayFrameLayout

    /**
     * Tells the ads loader that the controller is drawn over the ad.
     */
    override fun getAdOverlayViews(): Array<View> = arrayOf(controller)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the first touch of a gesture counts, and without a player no touch is consumed.
        if (event.actionMasked != MotionEvent.ACTION_DOWN || player == null) return false
        return performClick()
    }

    override fun performClick(): Boolean {
        // Super runs first so click listeners and accessibility click events still fire; the click
        // is then always reported as handled.
        super.performClick()
        if (controller.isVisible()) controller.hide() else controller.show()
        return true
    }
}
