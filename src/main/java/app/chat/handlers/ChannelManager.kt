package app.chat.handlers

import app.chat.ClientContext
import events.dispatch.EventDispatcher

/**
 * The SDK's hub for channels: it owns the channel cache, hands channel events to the app's
 * handlers and turns the socket's lines into commands.
 */
class ChannelManager(
    val context: ClientContext,
    internal val eventDispatcher: EventDispatcher,
) {
    val appContext: ClientContext get() = context
}
