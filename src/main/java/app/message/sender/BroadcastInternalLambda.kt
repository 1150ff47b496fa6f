/*
 * Function object that feeds each held update, in list order, to a channel event handler's
 * onEvent.
 */
package app.message.sender

import app.chat.handlers.ChannelEventHandler
import channel.cache.MessageUpdate

class BroadcastInternalLambda(
    val events: List<MessageUpdate>
) : (ChannelEventHandler) -> Unit {
    
    override fun invoke(p1: ChannelEventHandler) {
        for (e in events) {
            p1.onEvent(e)
        }
    }

}
