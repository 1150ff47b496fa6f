/*
 * A footer menu item made of an inflated icon, a label and a notification mark. Its starting icon,
 * label and mark visibility are read from the FooterMenuView styleable attributes in the XML. The
 * public setters let FooterLayout swap the icon and recolour the label later. Both icon setters
 * set the image view's background, not its image source.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.footer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import jp.co.valvilio.video.showtimeplayer.R

class FooterMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The icon view. Drawables go into its background through both setImageDrawable and
     * setImageResource.
     */
    private val mImageView: AppCompatImageView
    private val mTextView: AppCompatTextView
    private val mNotificationMark: AppCompatImageView

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_footer_menu, this)
        mImageView = findViewById(R.id.footer_home_icon)
        mTextView = findViewById(R.id.footer_home_text)
        mNotificationMark = findViewById(R.id.notification_mark)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FooterMenuView, 0, 0)
        // Attribute indices: 0 = icon drawable, 1 = notification flag, 2 = label text
        val drawable: Drawable? = typedArray.getDrawable(0)
        // A missing or blank label becomes an empty string, so setText(String) always receives a
        // non-null value.
        var textString: String? = typedArray.getString(2)
        if (textString == null || textString.isBlank()) {
            textString = ""
        }
        // The notification mark stays hidden unless the attribute is explicitly true.
        val notification: Boolean = typedArray.getBoolean(1, false)
        // The TypedArray must not be read after recycle, which is why every attribute is read
        // above this line.
        typedArray.recycle()
        setImageDrawable(drawable)
        setText(textString)
        mNotificationMark.isVisible = notification
    }

    fun setImageDrawable(drawable: Drawable?) {
        // A null drawable clears the icon background.
        mImageView.background = drawable
    }

    fun setImageResource(@DrawableRes resId: Int) {
        mImageView.setBackgroundResource(resId)
    }

    fun setText(@StringRes resId: Int) {
        mTextView.setText(resId)
    }

    fun setText(text: String) {
        mTextView.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        // Wraps the single colour in a ColorStateList, so the label shows the same colour in every
        // view state.
        mTextView.setTextColor(ColorStateList.valueOf(color))
    }
}
