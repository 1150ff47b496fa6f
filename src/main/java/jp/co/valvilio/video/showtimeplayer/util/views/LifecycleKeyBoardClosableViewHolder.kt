/*
 * Gives a lifecycle-aware view holder a shared keyboard-hiding touch listener on every view in its
 * item tree except EditTexts.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.KeyboardTouchListener

abstract class LifecycleKeyBoardClosableViewHolder(private val view: View) : LifecycleViewHolder(view) {

    init {
        // This runs once at construction, so only views present at that point get the listener.
        installKeyboardCloseListener(view)
    }

    /**
     * Sets the keyboard-closing touch listener on [view] and, recursively, on its children.
     * EditTexts are skipped.
     */
    fun installKeyboardCloseListener(view: View) {
        if (view is EditText) {
            return
        }
        // This replaces any touch listener already set on the view.
        view.setOnTouchListener(KeyboardTouchListener.KEYBOARD_HIDING_LISTENER)
        if (view is ViewGroup) {
            for (c in view.children) {
                installKeyboardCloseListener(c)
            }
        }
    }
}
