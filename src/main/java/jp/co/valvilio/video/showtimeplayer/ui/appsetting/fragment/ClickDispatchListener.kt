/*
 * This click listener for the debug settings screen only shows a fixed short toast, built from the
 * debug fragment's context.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment

import android.view.View
import android.widget.Toast

class ClickDispatchListener(fragment:DebugSettingFragment) : View.OnClickListener {
    private var caller:DebugSettingFragment? = fragment
    override fun onClick(v: View) {
        val text = "This function needs to repair."
        val duration = Toast.LENGTH_SHORT
        // Toast.makeText needs a Context, and the fragment has none while it is detached.
        val toast = Toast.makeText(caller!!.context, text, duration)
        toast.show()
    }
}
