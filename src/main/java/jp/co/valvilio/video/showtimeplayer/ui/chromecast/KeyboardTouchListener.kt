/*
 * Touch listener with two shared modes chosen by type. 0 swallows every touch event. Any other
 * value hides the soft keyboard for the touched view's window and lets the event pass on.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

class KeyboardTouchListener(val type: Int): View.OnTouchListener {

    companion object {
        val CONSUMING_LISTENER = KeyboardTouchListener(0)
        val KEYBOARD_HIDING_LISTENER = KeyboardTouchListener(1)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (type) {
            0 -> {
                // Consumes OnTouch events.
                true
            }
            else -> {
                // Hides the keyboard.
                // Assumes a non-null view; a null view throws here.
                ContextCompat.getSystemService(view!!.context, InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
                // Returning false leaves the touch unhandled, so the view still gets its normal
                // touch handling.
                false
            }
        }
    }
}
