package jp.co.valvilio.video.showtimeplayer.util.extension

import android.view.ViewTreeObserver

class WaitForLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    lateinit var observer: ViewTreeObserver
    lateinit var action: () -> Unit

    override fun onGlobalLayout() {
        // The listener is removed before the action, so the action runs at most once even if it
        // triggers another layout.
        observer.removeOnGlobalLayoutListener(this)
        action()
    }
}
