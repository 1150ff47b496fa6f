/*
 * One class serves two buttons: mode 0 calls onStampPreviewClose, and any other mode calls
 * onDoneKeyboard.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import android.view.View

class LiveChatInputTextFirstClickListener(val listener: LiveChatInputTextLayout.EventListener, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0 -> listener.onStampPreviewClose()
            else -> listener.onDoneKeyboard()
        }
    }
}
