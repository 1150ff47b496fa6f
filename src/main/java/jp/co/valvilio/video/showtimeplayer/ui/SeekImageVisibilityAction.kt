/*
 * Shows or hides the seek image layout inside the given view from a Boolean flag. A null or
 * non-Boolean value throws on the cast.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.view.View
import android.widget.RelativeLayout
import jp.co.valvilio.video.showtimeplayer.R

internal class SeekImageVisibilityAction(
    private val view: View
) : (Any?) -> Unit {

    override fun invoke(visible: Any?) {
        view.findViewById<RelativeLayout>(R.id.seek_image_layout).visibility =
            if (visible as Boolean) View.VISIBLE else View.GONE
    }
}
