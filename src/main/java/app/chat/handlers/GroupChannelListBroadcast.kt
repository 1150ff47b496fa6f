/*
 * Holds a list of group channels; applied to a GroupChannelHandler, it throws NullPointerException
 * for a null handler and otherwise does nothing.
 */
package app.chat.handlers

import app.handler.GroupChannelHandler
import channel.GroupChannel
import java.util.Objects

class GroupChannelListBroadcast(
    private val groupChannels: List<GroupChannel>
) : (GroupChannelHandler) -> Unit {

    override fun invoke(handler: GroupChannelHandler) {
        Objects.requireNonNull(handler)
    }
}
