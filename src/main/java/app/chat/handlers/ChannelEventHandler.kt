/*
 * Callbacks for receiving a message update, a changed channel, or a changed message.
 */
package app.chat.handlers

import app.emoji.BaseMessage
import channel.BaseChannel
import channel.cache.MessageUpdate

interface ChannelEventHandler {
    fun onEvent(update: MessageUpdate)
    fun onChannelChanged(channel: BaseChannel)
    fun onMessageChanged(message: BaseMessage)
}
