/*
 * Applied to a GroupChannelHandler, it casts the channel to GroupChannel, throwing
 * ClassCastException for other types, then throws NullPointerException for a null handler.
 */
package app.chat.handlers

import app.handler.GroupChannelHandler
import channel.BaseChannel
import channel.GroupChannel
import java.util.Objects

class GroupChannelTimestampBroadcast(
    private val channel: BaseChannel,
    timestamp: Long
) : (GroupChannelHandler) -> Unit {

    override fun invoke(handler: GroupChannelHandler) {
        val groupChannel = channel as GroupChannel

        Objects.requireNonNull(handler)
    }
}
