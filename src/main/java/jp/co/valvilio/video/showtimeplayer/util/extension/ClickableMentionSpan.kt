/*
 * Tappable text span: its three fields are set after construction, a tap forwards mentionData to
 * onClickMention, and the text is drawn in mentionColor.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ClickableMentionSpan : ClickableSpan() {
    internal var mentionData: Any? = null
    internal var mentionColor: Int? = null
    internal var onClickMention: IClickMentionListener? = null

    override fun onClick(v: View) {
        mentionData?.let {
            onClickMention?.onMentionClick(it)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // With no mentionColor set, Color.BLUE is used instead.
        ds.color = mentionColor ?: Color.BLUE
    }
}
