/*
 * Error callback whose behaviour depends on the constructor used. One form finishes SDK startup as
 * successful despite the error. The other reports the outcome of a nickname change to an optional
 * listener.
 */
package app.init

import app.log.Logger2

import app.handler.ErrorHandler
import app.handler.TaskCallback
import app.dispatch.Dispatcher
import com.sendbird.android.exception.SendbirdException
import jp.co.valvilio.video.showtimeplayer.ui.livechat.SendBirdHelper

class ExceptionCallback : ErrorHandler {
    private val kind: Int
    private val handler: Any?
    private val payload: Any

    constructor(handler: TaskCallback, th: Throwable) {
        kind = 0
        this.handler = handler
        payload = th
    }

    constructor(listener: SendBirdHelper.UpdateUserNicknameListener?, newNickname: String) {
        kind = 1
        this.handler = listener
        payload = newNickname
    }

    override fun onError(e: SendbirdException?) {
        when (kind) {
            0 -> {
                // Set before notifying, so code that reads SdkInitializer.initialized from the
                // success callback already sees true.
                SdkInitializer.initialized = true
                val taskHandler = handler as TaskCallback
                val throwable = payload as Throwable
                // The SDK goes on without its local cache, so the start counts as done.
                Logger2.dev("init continues without local cache: $throwable")
                // Success is reported through Dispatcher even though an error was received.
                Dispatcher.dispatch(taskHandler) { it.onSuccess() }
            }

            else -> {
                val updateUserNicknameListener = handler as SendBirdHelper.UpdateUserNicknameListener?
                val newNickname = payload as String
                val sendBirdHelper = SendBirdHelper
                // A null error means success, so the listener gets the new nickname; a null
                // listener makes either branch do nothing.
                if (e != null) {
                    updateUserNicknameListener?.onNicknameUpdateError(e)
                } else {
                    updateUserNicknameListener?.onNicknameUpdated(newNickname)
                }
            }
        }

    }
}
