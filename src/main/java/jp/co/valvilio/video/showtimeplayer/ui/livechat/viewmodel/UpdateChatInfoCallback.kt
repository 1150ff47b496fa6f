package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

import com.sendbird.android.exception.SendbirdException

import jp.co.valvilio.video.showtimeplayer.ui.livechat.SendBirdHelper
import jp.co.valvilio.video.showtimeplayer.util.tracking.TrackingEvent

/**
 * Callback for handling completion of chat info update.
 *
 * This callback checks for any error and either:
 * - Passes the error to the view model's error handling.
 * - Connects to the chat server if allowed and no connection is in progress,
 *   then starts polling with the current polling time.
 */
internal class UpdateChatInfoCallback(
    private val viewModel: LiveChatViewModel) : (SendbirdException?) -> Unit {

    override fun invoke(e: SendbirdException?) {
        // Errors go to handleError and polling is not started.
        if (e != null) {
            viewModel.onError(e)
        } else {
            // Skipping while Connecting avoids a second connect and a duplicate toggle-on tracking
            // event.
            if (viewModel.canConnectToChat() && viewModel.connectState.value != ConnectState.Connecting) {
                SendBirdHelper.setEventHandler(viewModel)
                viewModel.connectToChat()
                viewModel.trackChatEvent(TrackingEvent.ChatEvent.COMMENT_TOGGLE_ON.event)
            }
            // Polling starts on every success, even when the chat connection is not made.
            viewModel.startPolling(viewModel.pollingTime.toLong())
        }
    }
}
