/*
 * Keeps two handler sets. The app's ChannelHandlers are keyed by id and always run on the main
 * thread through Dispatcher. The SDK's own ChannelEventHandlers run inline, and each failure is
 * logged and swallowed. The channel cache and the message sender are created lazily on first use,
 * and the cache needs db set first. handle() routes incoming message commands through the cache to
 * the app's handlers. destroy() empties both handler sets and clears the connected flag, but keeps
 * the lazily built objects.
 */
package app.chat.handlers

import app.chat.ClientContext
import app.command.Command
import protocol.CommandType
import app.command.ReceiveSBCommand
import app.command2.RequestSender
import app.dispatch.Dispatcher
import app.emoji.MessageFactory
import app.handler.ChannelHandler
import app.log.Logger2
import app.message.sender.AutoResendQueue
import app.message.sender.MessageSender
import app.util.getStringOrNull
import channel.BaseChannel
import channel.cache.CacheDatabase
import channel.cache.ChannelCacheManager
import events.dispatch.CommandHandler
import events.dispatch.EventDispatcher
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The SDK's hub for channels: it owns the channel cache, hands channel events to the app's
 * handlers and turns the socket's lines into commands.
 */
class ChannelManager(
    val context: ClientContext,
    internal val eventDispatcher: EventDispatcher,
) : CommandHandler {
    /**
     * Returns the same object as context.
     */
    val appContext: ClientContext get() = context

    /** The local cache database; set by the SDK's main object before the cache is first used. */
    lateinit var db: CacheDatabase

    /** True while the cached data of this connection is loaded. */
    internal val connected = AtomicBoolean(false)

    private val channelHandlers = ConcurrentHashMap<String, ChannelHandler>()
    private val internalHandlers = CopyOnWriteArrayList<ChannelEventHandler>()

    /**
     * requestSender, requestQueue and commandSender all return the context's single request queue.
     */
    val requestSender: RequestSender get() = context.requestQueue
    val requestQueue: RequestSender get() = context.requestQueue
    val commandSender: RequestSender get() = context.requestQueue

    /** Sends the messages of the channels and resends those that failed. */
    val subscriptionManager: MessageSender by lazy { MessageSender(context, this, AutoResendQueue(this)) }

    /**
     * Built on first access. If db has not been assigned yet, the lateinit read throws
     * UninitializedPropertyAccessException. The cache receives a reference to broadcast, so it can
     * reach the internal handlers.
     */
    val channelCacheManager: ChannelCacheManager by lazy {
        ChannelCacheManager(context, context.requestQueue, this, db, ::broadcast)
    }
    /**
     * channelCache, cacheManager and cache all return this same lazily built instance.
     */
    val channelCache: ChannelCacheManager get() = channelCacheManager
    val cacheManager: ChannelCacheManager get() = channelCacheManager
    val cache: ChannelCacheManager get() = channelCacheManager

    /** Registers the app's [handler] under [id], replacing one of the same id. */
    fun subscribe(id: String, handler: ChannelHandler) {
        // A second subscribe with the same id silently replaces the first handler.
        channelHandlers[id] = handler
    }

    /**
     * Returns the removed handler, or null when nothing was registered under the id.
     */
    fun unsubscribe(id: String): ChannelHandler? = channelHandlers.remove(id)

    /** Runs [block] with each of the SDK's own channel event handlers. */
    fun broadcast(block: (ChannelEventHandler) -> Unit) {
        // Each handler runs inside its own runCatching, so one that throws does not stop the rest.
        // Iterating a CopyOnWriteArrayList walks a snapshot, so handlers added during a broadcast
        // are not called that time.
        internalHandlers.forEach { runCatching { block(it) }.onFailure { e -> Logger2.e(e) } }
    }

    /** The same for an event of the current user ([isOwnEvent] only tells the log). */
    fun broadcast(isOwnEvent: Boolean, block: ChannelEventHandler.() -> Unit) {
        Logger2.debug("broadcast(isOwnEvent=$isOwnEvent) to ${internalHandlers.size} handlers")
        // The receiver-style block is wrapped into the plain overload, so isOwnEvent changes
        // nothing beyond the log line.
        broadcast { handler: ChannelEventHandler -> handler.block() }
    }

    /** Runs [block] on the main thread with each of the app's channel handlers. */
    fun broadcastToApp(block: (ChannelHandler) -> Unit) {
        // Each handler is dispatched separately. On the main thread the block runs before this
        // returns; from any other thread it is posted and runs later.
        channelHandlers.values.forEach { handler -> Dispatcher.dispatch(handler, block) }
    }

    /**
     * A message that arrives over the socket (user, file or admin message) goes to the app's
     * handlers with its channel; messages of channels this client doesn't hold are dropped.
     */
    override fun handle(command: Command, callback: () -> Unit) {
        // The finally block always completes the command, even when the cache lookup or message
        // creation throws. The exception still propagates after callback() runs.
        try {
            // Commands of any other class or type pass through untouched.
            if (command is ReceiveSBCommand && command.commandType in MESSAGE_TYPES) {
                val url = command.json.getStringOrNull("channel_url")
                // A missing channel_url skips the lookup and leads to the log branch.
                val channel: BaseChannel? = url?.let { channelCacheManager.getChannel(it) }
                if (channel != null) {
                    val message = MessageFactory.createMessageFromCommand(context, this, command)
                    // A command the factory cannot turn into a message is dropped without notice.
                    if (message != null) {
                        broadcastToApp { it.onMessageReceived(channel, message) }
                    }
                } else {
                    // With a missing url this logs the literal null.
                    Logger2.debug("message of a channel not held: $url")
                }
            }
        } finally {
            callback()
        }
    }

    fun destroy() {
        channelHandlers.clear()
        internalHandlers.clear()
        connected.set(false)
    }

    private companion object {
        /**
         * These are the only command types handle() forwards to the app.
         */
        val MESSAGE_TYPES = setOf(CommandType.MESG, CommandType.FILE, CommandType.ADMM, CommandType.BRDM)
    }
}
