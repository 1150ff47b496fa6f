/*
 * Receives picture-in-picture control broadcasts and forwards each one to a listener method. An
 * intent must carry the action INTENT_ACTION and an int extra naming the control.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PictureInPictureReceiver(private val callback: PictureInPictureListener) :
    BroadcastReceiver() {

    companion object {
        const val INTENT_ACTION = "INTENT_ACTION"
        const val EXTRA_CONTROL_TYPE = "EXTRA_CONTROL_TYPE"
        const val CONTROL_TYPE_PLAY = 100
        const val CONTROL_TYPE_PAUSE = 101
        const val CONTROL_TYPE_LEAVE_PIP = 300
        const val CONTROL_TYPE_EXPAND_PIP = 400
        const val CONTROL_TYPE_MUTE = 200
        const val CONTROL_TYPE_UN_MUTE = 201

        const val INTENT_REQUEST_CODE_PLAY = 0
        const val INTENT_REQUEST_CODE_PAUSE = 1
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and intents with any other action are ignored, so the receiver only reacts
        // to its own control broadcasts.
        if (null == intent || INTENT_ACTION != intent.action) {
            return
        }
        // A missing extra reads as 0, which matches no control, so nothing happens. Unknown codes
        // are ignored in the same way, because the when has no else branch.
        val actionType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
        when (actionType) {
            CONTROL_TYPE_PLAY -> {
                callback.onPlay()
            }

            CONTROL_TYPE_PAUSE -> {
                callback.onPause()
            }

            CONTROL_TYPE_MUTE -> {
                callback.onMute()
            }

            CONTROL_TYPE_UN_MUTE -> {
                callback.onUnmute()
            }

            CONTROL_TYPE_LEAVE_PIP -> {
                callback.onLeavePip()
            }

            CONTROL_TYPE_EXPAND_PIP -> {
                callback.onExpandPip()
            }
        }
    }

    interface PictureInPictureListener {
        fun onPlay()
        fun onPause()
        fun onLeavePip()
        fun onMute()
        fun onUnmute()
        fun onExpandPip()
    }
}
