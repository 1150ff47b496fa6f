/*
 * A LinearLayout that shows a title and a top and a bottom row, where each row has text, a button
 * view and a team logo image. The constructor reads the three texts from the ScoreboardItemView
 * XML attributes and applies them through the same public setters, then attaches the inflated
 * binding. Setting a row's text hides that row's logo, while setLogoImageView loads both logos and
 * hides both buttons, so the later of the two calls decides what a row shows. The read-only
 * properties read the texts back from the views.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemScoreboardBinding
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.extension.loadImageWithGenericFormat

class ScoreboardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0) {

    /**
     * The binding is inflated without being attached and is added as this layout's only child in
     * init.
     */
    private val binding = ItemScoreboardBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        // If an attribute is missing or empty, its setter gets "", so the setters always run and
        // the constructor hides both logo images.
        context.obtainStyledAttributes(attrs, R.styleable.ScoreboardItemView, 0, 0).also {
            setTitleText(
                if (it.getString(R.styleable.ScoreboardItemView_titleText).isNullOrEmpty()) {
                    ""
                } else {
                    it.getString(R.styleable.ScoreboardItemView_titleText) ?: ""
                }
            )
            setItemTopText(
                if (it.getString(R.styleable.ScoreboardItemView_itemTopText).isNullOrEmpty()) {
                    ""
                } else {
                    it.getString(R.styleable.ScoreboardItemView_itemTopText) ?: ""
                }
            )
            setItemBottomText(
                if (it.getString(R.styleable.ScoreboardItemView_itemBottomText).isNullOrEmpty()) {
                    ""
                } else {
                    it.getString(R.styleable.ScoreboardItemView_itemBottomText) ?: ""
                }
            )

            // The typed array is recycled only after all three strings have been read from it.
            it.recycle()
        }

        addView(binding.root)
    }

    /**
     * Builds the logo URL as PALEAGUE_SCHEDULE_LOGO_URL + code + "_initial.png", so code "ABC"
     * ends in "ABC_initial.png", and then shows the image view.
     */
    private fun setBottomImageView(homeTeamCode: String) {
        with(binding.bottomImageView) {
            loadImageWithGenericFormat(
                Const.PALEAGUE_SCHEDULE_LOGO_URL +
                    homeTeamCode +
                    INITIAL_LOGO_EXTENSION
            )
            visibility = View.VISIBLE
        }
    }

    private fun setItemBottomLayoutBackgroundColor(@ColorRes color: Int) {
        binding.itemBottomLayout.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    private fun setItemTopLayoutBackgroundColor(@ColorRes color: Int) {
        binding.itemTopLayout.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    /**
     * The top row uses the visitor team's code, while setBottomImageView uses the home team's
     * code.
     */
    private fun setTopImageView(visitorTeamCode: String) {
        with(binding.topImageView) {
            loadImageWithGenericFormat(
                Const.PALEAGUE_SCHEDULE_LOGO_URL +
                    visitorTeamCode +
                    INITIAL_LOGO_EXTENSION
            )
            visibility = View.VISIBLE
        }
    }

    fun setEndSpaceVisibility(visible: Int) {
        binding.endSpace.visibility = visible
    }

    fun setItemBottomButtonBackground(drawable: Drawable?) {
        binding.bottomButtonView.background = drawable
    }

    fun setItemBottomButtonVisibility(state: Int) {
        binding.bottomButtonView.visibility = state
    }

    /**
     * Also hides the bottom logo, so calling this after setLogoImageView replaces that row's logo
     * with the text.
     */
    fun setItemBottomText(value: String) {
        binding.itemBottomText.text = value
        binding.bottomImageView.visibility = View.GONE
    }

    fun setItemBottomTextOnClickListener(listener: OnClickListener?) {
        binding.itemBottomText.setOnClickListener(listener)
    }

    fun setItemBottomTextOnTouchListener(listener: OnTouchListener?) {
        binding.itemBottomText.setOnTouchListener(listener)
    }

    /**
     * Applies one color to both row texts but not to the title.
     */
    fun setItemTextColor(color: Int) {
        binding.itemTopText.setTextColor(color)
        binding.itemBottomText.setTextColor(color)
    }

    fun setItemTextStyle(type: Typeface) {
        binding.itemTopText.typeface = type
        binding.itemBottomText.typeface = type
    }

    fun setItemTopButtonBackground(drawable: Drawable?) {
        binding.topButtonView.background = drawable
    }

    fun setItemTopButtonVisibility(state: Int) {
        binding.topButtonView.visibility = state
    }

    /**
     * Also hides the top logo, the counterpart of setItemBottomText.
     */
    fun setItemTopText(value: String) {
        binding.itemTopText.text = value
        binding.topImageView.visibility = View.GONE
    }

    fun setItemTopTextOnClickListener(listener: OnClickListener?) {
        binding.itemTopText.setOnClickListener(listener)
    }

    fun setItemTopTextOnTouchListener(listener: OnTouchListener?) {
        binding.itemTopText.setOnTouchListener(listener)
    }

    /**
     * Shows both team logos and hides both buttons; a later call to a row text setter hides that
     * row's logo again.
     */
    fun setLogoImageView(contentInfo: PLContentPlayInfo) {
        setTopImageView(contentInfo.visitorTeamCode)
        setBottomImageView(contentInfo.homeTeamCode)
        setItemTopButtonVisibility(View.GONE)
        setItemBottomButtonVisibility(View.GONE)
    }

    fun setScoreboardLayoutVisibility(state: Int) {
        binding.scoreBoardLayout.visibility = state
    }

    fun setTitleText(value: String) {
        binding.titleText.text = value
    }

    /**
     * Returns the text currently shown, so it reflects the most recent setter call or the XML
     * attribute.
     */
    val itemBottomText: String
        get() = binding.itemBottomText.text.toString()

    val itemTopText: String
        get() = binding.itemTopText.text.toString()

    val titleText: String
        get() = binding.titleText.text.toString()

    companion object {
        // This suffix is added after the team code in both logo URLs.
        private const val INITIAL_LOGO_EXTENSION = "_initial.png"
    }
}
