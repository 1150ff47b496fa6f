/*
 * Delivers loaded messages to a MessageListHandler as a new mutable copy of the list, with no
 * error.
 */
package app.query

import app.emoji.BaseMessage
import app.handler.MessageListHandler

class MessagesLoaded(
    private val items: List<BaseMessage>
) : (MessageListHandler) -> Unit {
    override fun invoke(handler: MessageListHandler) {
        handler.onResult(items.toMutableList(), null)
    }
}
