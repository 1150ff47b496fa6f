/*
 * Casts the channel to GroupChannel before the null check, so a non-group channel throws
 * ClassCastException even for a valid handler.
 */
package app.chat.handlers

import app.handler.GroupChannelHandler
import channel.BaseChannel
import channel.GroupChannel
import java.util.Objects

class GroupChannelBroadcastCheck(
    private val channel: BaseChannel,
) : (GroupChannelHandler) -> Unit {

    override fun invoke(ch: GroupChannelHandler) {
        val groupChannel = channel as GroupChannel

        Objects.requireNonNull(ch)
    }
}
