/*
 * Extension helpers for views, rectangles and data binding in the player UI. scaleRect grows
 * rectangles about their center, and setSystemGestureExclusion uses it to exclude enlarged areas
 * from system gestures, deferring to the first layout change when the view is not laid out yet.
 * setOnSingleClickListener wraps a listener in SingleClickListener with a 1000 ms window. The
 * binding adapters set visibility and selection from XML attributes, and the lookup helpers search
 * the context chain or the attached binding for an Activity or LifecycleOwner.
 */
@file:JvmName("ViewExtensionKt")

package jp.co.valvilio.video.showtimeplayer.util.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.widget.SeekBar
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.MainThread
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView
import kotlin.jvm.internal.Ref

fun View.animateAlpha(
    @FloatRange(from = 0.0, to = 1.0) alpha: Float = 0f,
    @FloatRange(from = 0.0, to = 1.0) endAlpha: Float = 1f,
    @IntRange(from = 0) duration: Long = 250,
    endAction: (() -> Unit)? = null
) {
    // The start alpha is applied at once, so the view jumps to it before animating; endAction is
    // passed through withEndAction and runs when the animation ends.
    this.alpha = alpha
    animate().alpha(endAlpha).setDuration(duration).withEndAction { endAction?.invoke() }.start()
}

/**
 * Scales the rect in place about its center, e.g. (0,0,100,50) with factor 3 has center (50,25)
 * and size 300x150, giving (-100,-50,200,100); toInt truncates any fractions.
 */
fun Rect.scaleRect(scaleFactor: Float) {
    val originalWidth = this.width()
    val originalHeight = this.height()
    val centerX = this.left + originalWidth / 2.0f
    val centerY = this.top + originalHeight / 2.0f

    val scaledWidth = originalWidth * scaleFactor
    val scaledHeight = originalHeight * scaleFactor

    this.left = (centerX - scaledWidth / 2.0f).toInt()
    this.right = (centerX + scaledWidth / 2.0f).toInt()
    this.top = (centerY - scaledHeight / 2.0f).toInt()
    this.bottom = (centerY + scaledHeight / 2.0f).toInt()
}

@SuppressLint("NewApi")
fun View.setSystemGestureExclusion() {
    // Width and height only hold real values after layout, so an unlaid or pending view defers the
    // same work to its next layout change.
    if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The full-view rect tripled about its center reaches one view width past each side.
            val systemLeftRect = Rect(0, 0, this.width, this.height).apply {
                scaleRect(3.0f)
            }
            val systemRightRect = Rect(this.width, 0, this.width, this.height).apply {
                scaleRect(3.0f)
            }
            val systemGestureRect = listOf(systemRightRect, systemLeftRect)
            // Any exception while setting the exclusion rects is swallowed, leaving the view
            // without exclusions instead of crashing.
            try {
                when (this) {
                    is SeekBar -> {
                        this.systemGestureExclusionRects = systemGestureRect
                    }
                    else -> {
                        this.systemGestureExclusionRects = systemGestureRect
                    }
                }
            } catch (ex: Exception) {
                // empty implementation
            }
        }
    } else {
        this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removing itself first makes this listener one-shot, so later layout changes do
                // not recompute the rects.
                v.removeOnLayoutChangeListener(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val systemLeftRect = Rect(0, 0, v.width, v.height).apply {
                        scaleRect(3.0f)
                    }
                    val systemRightRect = Rect(v.width, 0, v.width, v.height).apply {
                        scaleRect(3.0f)
                    }
                    val systemGestureRect = listOf(systemRightRect, systemLeftRect)
                    try {
                        // The rects are set on the receiver view, the same view the listener was
                        // added to.
                        when (val target = this@setSystemGestureExclusion) {
                            is SeekBar -> {
                                target.systemGestureExclusionRects = systemGestureRect
                            }
                            else -> {
                                target.systemGestureExclusionRects = systemGestureRect
                            }
                        }
                    } catch (ex: Exception) {
                        // empty implementation
                    }
                }
            }
        })
    }
}

fun View.isRtl() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

/**
 * Start edge in parent coordinates: right in RTL, left in LTR; with the flag set only the start
 * padding is applied, moved inward from that edge.
 */
fun View.getStartEdge(includePaddingAndMargin: Boolean = false) = if (isRtl()) {
    if (includePaddingAndMargin) right - ViewCompat.getPaddingStart(this) else right
} else {
    if (includePaddingAndMargin) left + ViewCompat.getPaddingStart(this) else left
}

/**
 * In RTL the end edge is the left edge; padding is added to left, mirroring the LTR case.
 */
fun View.getEndEdge(includePaddingAndMargin: Boolean = false) = if (isRtl()) {
    if (includePaddingAndMargin) left + ViewCompat.getPaddingEnd(this) else left
} else {
    if (includePaddingAndMargin) right - ViewCompat.getPaddingEnd(this) else right
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity appears; returns null when
 * the chain ends without one, as for a view built on the application context.
 */
fun View.getActivity(): Activity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

@MainThread
fun View.findLifecycleOwner(): LifecycleOwner? {
    // Prefers the lifecycle owner of a binding attached to this view, then the view's own context
    // if it is a LifecycleOwner, without unwrapping wrappers.
    var viewLifecycleOwner = DataBindingUtil.findBinding<ViewDataBinding>(this)?.lifecycleOwner
    if (viewLifecycleOwner == null) {
        viewLifecycleOwner = (this.context as? LifecycleOwner)
    }
    return viewLifecycleOwner
}

fun View.setOnSingleClickListener(listener: View.OnClickListener) {
    // Each call gets its own timestamp holder starting at 0, so the first click passes and
    // separate views are throttled independently.
    val pushedAt = Ref.LongRef()
    this.setOnClickListener(SingleClickListener(pushedAt, 1000, listener, this))
}

@BindingAdapter("android:isAutoPlay", "android:readyToShowCastController")
fun View.setCastVisibility(isAutoPlay: Boolean?, readyToShowCastMini: Boolean?) {
    // CastPlaybackView is shown only when both flags are true and any other view takes the
    // opposite, so null counts as false and views bound to the same values are never shown
    // together.
    this.isVisible =
        if (this is CastPlaybackView) {
            isAutoPlay == true && readyToShowCastMini == true
        } else {
            !(isAutoPlay == true && readyToShowCastMini == true)
        }
}

@BindingAdapter("android:isSelected")
fun View.setSelectedState(isSelected: Boolean) {
    this.isSelected = isSelected
}
