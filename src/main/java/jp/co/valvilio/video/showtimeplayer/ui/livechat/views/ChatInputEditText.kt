/*
 * Lets a chat screen attach callbacks to keyboard actions: IME Done, hardware Enter, and Back
 * before the IME handles it. Each callback is an optional lambda, so a null one means that event
 * just passes through. All three overrides call super after running their callback, so normal
 * editing still runs; only the listener set in init consumes Done.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

class ChatInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var endCallKeyboardAction: (() -> Unit)? = null

    var sendKeyboardAction: (() -> Unit)? = null

    var doneKeyboardAction: (() -> Unit)? = null

    var hideKeyboardAction: (() -> Unit)? = null

    init {
        // Returning true for Done marks the action handled, so TextView skips its own default
        // handling for Done.
        setOnEditorActionListener { textView, actionId, keyEvent ->
            var handled = false
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    doneKeyboardAction?.invoke()
                    handled = true
                }
            }
            handled
        }
    }

    /**
     * This runs before super, so for Done endCallKeyboardAction fires first; super then reaches
     * the listener from init, which fires doneKeyboardAction.
     */
    override fun onEditorAction(actionCode: Int) {
        when (actionCode) {
            EditorInfo.IME_ACTION_DONE -> endCallKeyboardAction?.invoke()
            else -> Unit
        }
        super.onEditorAction(actionCode)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Matches on the event's key code, not the keyCode parameter, so a null event triggers
        // nothing. Enter is not consumed here.
        when (event?.keyCode) {
            KeyEvent.KEYCODE_ENTER -> sendKeyboardAction?.invoke()
            else -> Unit
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            // Pre-IME dispatch sees Back even while the keyboard is open. With no action check,
            // the callback runs on both key down and key up.
            KeyEvent.KEYCODE_BACK -> hideKeyboardAction?.invoke()
            else -> Unit
        }
        return super.dispatchKeyEventPreIme(event)
    }
}
