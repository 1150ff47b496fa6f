/*
 * Function object that hands the held message to a channel event handler's onMessageChanged.
 */
package app.message.sender

import app.chat.handlers.ChannelEventHandler
import app.emoji.BaseMessage

class BroadcastFailedLambda(
    val message: BaseMessage
) : (ChannelEventHandler) -> Unit {

    override fun invoke(p1: ChannelEventHandler) {
        p1.onMessageChanged(message)
    }

}
