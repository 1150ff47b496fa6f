/*
 * Shows text that collapses to a line limit with a toggle button when the text is too long.
 * onFinishInflate finds the text and button children by id and wires their clicks to onClick.
 * While a relayout is pending, onMeasure measures the text with no line cap and shows the button
 * only if the line count exceeds the limit. onClick flips the collapsed state and updates the
 * button label, the optional icon and the text's max lines. When mExpandedList is set, onClick
 * also records the expanded state in it under mExpandedPosition.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.SimpleArrayMap
import androidx.core.content.ContextCompat
import jp.co.valvilio.video.showtimeplayer.R

class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), View.OnClickListener {
    private lateinit var mTv: TextView
    private lateinit var mButton: TextView
    private var mMaxCollapsedLines = MAX_COLLAPSED_LINES
    private var mRelayout = true
    private var mCollapsed = true
    private var mCollapseText: String? = null
    private var mExpandText: String? = null
    private var mExpandToggleOnTextClick = false
    private var mHandleUrlClicks = false
    private var mShowIcon = false

    private var mOnUrlClickListener: OnUrlClickListener? = null

    private var mExpandedList: SimpleArrayMap<String?, Boolean>? = null
    private var mExpandedPosition: String? = null

    val text: CharSequence
        get() = mTv.text

    fun setUrlClickListener(mOnUrlClickListener: OnUrlClickListener?) {
        this.mOnUrlClickListener = mOnUrlClickListener
    }

    override fun onClick(view: View) {
        // A hidden button means the text fit within the limit at the last checking measure, so
        // taps on the text or button do nothing.
        if (mButton.visibility != VISIBLE) {
            return
        }
        mCollapsed = !mCollapsed
        if (mCollapsed) {
            mExpandedList?.remove(mExpandedPosition)
        } else {
            // Being expanded is marked by the key being present. The stored value is false here
            // because mCollapsed was just flipped.
            mExpandedList?.put(mExpandedPosition, mCollapsed)
        }
        if (mShowIcon) {
            val drawableButton: Drawable?
            drawableButton = if (mCollapsed) {
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_color_link)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_color_link_rotation)
            }
            mButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableButton, null)
        }
        mButton.text = if (mCollapsed) mExpandText else mCollapseText
        // Int.MAX_VALUE lifts the cap. With the default limit of 3, a collapsed view shows at most
        // 3 lines.
        mTv.maxLines = if (mCollapsed) mMaxCollapsedLines else Int.MAX_VALUE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTv = findViewById(R.id.expandable_text)
        // This defaults to false, so taps on the text toggle nothing unless the flag is set.
        if (mExpandToggleOnTextClick) {
            mTv.setOnClickListener(this)
        }
        mButton = findViewById(R.id.expand_collapse)
        if (mShowIcon) {
            mButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_color_link), null)
        }
        mButton.setOnClickListener(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // If no relayout is pending or this view is gone, measure normally.
        if (!mRelayout || visibility == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The flag is cleared first, so measures after this one skip the line check below.
        mRelayout = false

        // Setup with optimistic case
        // i.e. Everything fits. No button needed
        mButton.visibility = GONE
        // Measuring with no cap gives the true lineCount. For example, 5 lines against a limit of
        // 3 goes on to collapse, while 3 lines returns here with the button gone.
        mTv.maxLines = Int.MAX_VALUE

        // Measure
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mTv.lineCount <= mMaxCollapsedLines) {
            return
        }

        // Doesn't fit. We need to collapse the View
        if (mCollapsed) {
            // An expanded view keeps all its lines but still shows the button so the user can
            // collapse it again.
            mTv.maxLines = mMaxCollapsedLines
        }
        mButton.visibility = VISIBLE

        // Re-measure with new setup
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setOrientation(orientation: Int) {
        require(orientation != HORIZONTAL) { "ExpandableTextView only supports Vertical Orientation." }
        super.setOrientation(orientation)
    }

    interface OnUrlClickListener {
        fun onUrlClick(url: String)
    }

    /**
     * Forwards a clicked URL to the owner's URL click listener, if one is set.
     */
    private class UrlClickCallback : (String) -> Unit {
        /**
         * This must be assigned before invoke runs, or reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var owner: ExpandableTextView

        override fun invoke(s: String) {
            owner.mOnUrlClickListener?.onUrlClick(s)
        }
    }

    companion object {
        private const val MAX_COLLAPSED_LINES = 3
    }
}
