/*
 * Wraps one channel as a function taking an OpenChannelHandler; invoking it builds a one-channel
 * list.
 */
package app.chat.handlers

import app.handler.OpenChannelHandler
import channel.BaseChannel

class OpenChannelBroadcast(private val channel: BaseChannel) : (OpenChannelHandler) -> Unit {
    override fun invoke(handler: OpenChannelHandler) {
        val openChannels = listOf(channel)
    }
}
