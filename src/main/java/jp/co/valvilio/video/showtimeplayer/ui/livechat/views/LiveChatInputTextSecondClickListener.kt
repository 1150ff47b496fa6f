/*
 * One class serves two buttons: mode 0 calls onSendButtonClick, and any other mode calls
 * onEndCallKeyboard.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import android.view.View

class LiveChatInputTextSecondClickListener(val listener: LiveChatInputTextLayout.EventListener, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0 -> listener.onSendButtonClick()
            else -> listener.onEndCallKeyboard()
        }
    }
}
