/*
 * Runs block once on the next global layout, then unregisters from view's observer; set both
 * fields before registering.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.view.View
import android.view.ViewTreeObserver

class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    lateinit var view: View
    lateinit var block: () -> Unit

    override fun onGlobalLayout() {
        block()
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
