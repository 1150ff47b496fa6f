/*
 * Reads the key's url and channel type, then throws NullPointerException if the handler is null;
 * nothing else follows.
 */
package app.chat.handlers

import app.handler.ChannelHandler
import java.util.Objects

class ChannelUrlTypeBroadcastCheck(
  private val key: ChannelKey
) : (ChannelHandler) -> Unit {

    override fun invoke(handler: ChannelHandler) {
        val url = key.url
        val channelType = key.channelType
        Objects.requireNonNull(handler)
    }
}
