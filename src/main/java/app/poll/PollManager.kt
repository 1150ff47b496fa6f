package app.poll

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.command2.RequestSender

/** Sends the poll calls of the channels the channel manager holds. */
class PollManager(
    internal val context: ClientContext,
    internal val requestSender: RequestSender,
    internal val channelManager: ChannelManager,
)
