/*
 * Lets a CoordinatorLayout sit inside another nested-scrolling parent by also acting as a nested
 * scrolling child. Scroll and fling events from its children go first to its own behaviors through
 * super. Whatever remains is passed up to the outer parent through NestedScrollingChildHelper.
 * Each dispatch and start method calls both the inherited View implementation and the helper,
 * joined with a non-short-circuit or so that both always run. setNestedScrollingEnabled keeps the
 * two enabled flags in step.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : CoordinatorLayout(context, attrs, 0), NestedScrollingChild {

    /**
     * Tracks the outer parent that accepted startNestedScroll; the helper's stopNestedScroll
     * releases it.
     */
    private var mChildHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)

    init {
        // Enabled from construction, so forwarding works without an extra call.
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
        super.dispatchNestedFling(velocityX, velocityY, consumed) or
                mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
        super.dispatchNestedPreFling(velocityX, velocityY) or
                mChildHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?
    ) = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow) or
            mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ) = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow) or
            mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    /**
     * Here || short-circuits, so the helper is asked only when the framework reports no parent.
     */
    override fun hasNestedScrollingParent() =
        super.hasNestedScrollingParent() || mChildHelper.hasNestedScrollingParent()

    override fun isNestedScrollingEnabled() =
        super.isNestedScrollingEnabled() || mChildHelper.isNestedScrollingEnabled

    /**
     * A fling reported by a child is first offered to the behaviors and then sent to the outer
     * parent; the result is true if either layer consumed it.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean) =
            super.onNestedFling(target, velocityX, velocityY, consumed) or
                dispatchNestedFling(velocityX, velocityY, consumed)

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float) =
            super.onNestedPreFling(target, velocityX, velocityY) or
                dispatchNestedPreFling(velocityX, velocityY)

    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // offset[0] receives what this layout's behaviors consume and offset[1] what the outer
        // parent consumes. Example: with dy 30, the behaviors take 10, the parent is offered 20
        // and takes 5, so consumed[1] becomes 15.
        val offset = Array(2) { IntArray(2) }
        super.onNestedPreScroll(target, dx, dy, offset[0], type)
        // Offsets in window are not tracked; the outer parent gets what remains after this
        // layout.
        dispatchNestedPreScroll(dx - offset[0][0], dy - offset[0][1], offset[1], null)
        consumed[0] = offset[0][0] + offset[1][0]
        consumed[1] = offset[0][1] + offset[1][1]
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        // The type argument is not passed on, so the helper's five-argument dispatch reports this
        // as a touch scroll.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    /**
     * Accepts the nested scroll if either the behaviors or an outer parent accept it, so the outer
     * scroll starts together with the inner one.
     */
    override fun onStartNestedScroll(
        child: View, target: View, axes: Int, type: Int
    ) = super.onStartNestedScroll(child, target, axes, type) or startNestedScroll(axes)

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // Also ends the outer parent's scroll, pairing with the startNestedScroll call in
        // onStartNestedScroll.
        stopNestedScroll()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        // Kept in step with the View flag so both dispatch paths follow the same setting.
        mChildHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int) =
        super.startNestedScroll(axes) or mChildHelper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        super.stopNestedScroll()
        mChildHelper.stopNestedScroll()
    }

    /**
     * These untyped overloads mirror the typed ones above for callers that use the older
     * nested-scrolling calls.
     */
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(
        child: View, target: View, axes: Int
    ) = super.onStartNestedScroll(child, target, axes) or
            startNestedScroll(axes)

    override fun onStopNestedScroll(target: View) {
        super.onStopNestedScroll(target)
        stopNestedScroll()
    }

    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray
    ) {
        val offset = Array(2) {IntArray(2)}
        super.onNestedPreScroll(target, dx, dy, offset[0])
        dispatchNestedPreScroll(dx - offset[0][0], dy - offset[0][1], offset[1], null)
        // Same split as the typed onNestedPreScroll: consumed is the sum of what both layers took.
        consumed[0] = offset[0][0] + offset[1][0]
        consumed[1] = offset[0][1] + offset[1][1]
    }
}
