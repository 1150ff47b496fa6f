/*
 * Builds a ChannelKey from the context and the inherited json; only deleted channels
 * (CHANNEL_DELETED status) are reported as not notifiable.
 */
package app.command

import app.chat.ClientContext
import app.chat.handlers.ChannelKey
import app.chat.handlers.ChannelStatus
import protocol.CommandType

class ChannelSyncCommand(context: ClientContext, payload: String) :
    ReceiveSBCommand(CommandType.SYEV, payload) {

    val channel = ChannelKey(context, json)

    override val isNotifiable: Boolean get() {
        return channel.status != ChannelStatus.CHANNEL_DELETED
    }
}
