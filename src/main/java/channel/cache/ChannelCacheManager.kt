/*
 * Combines a channel cache, a message repository, a channel lifecycle listener and a message sync
 * controller into one object through interface delegation. The constructor defaults build all four
 * from the same context, database and channel manager, and the lifecycle listener gets the same
 * channel cache instance. Deleting channels disposes their sync, then deletes their messages, then
 * their rows.
 */
package channel.cache

import app.chat.ClientContext
import app.chat.handlers.ChannelEventHandler
import app.chat.handlers.ChannelLifecycleListener
import app.chat.handlers.ChannelManager
import app.chat.handlers.ChannelSyncManager
import app.command2.RequestSender
import app.emoji.BaseMessage
import app.message.sender.MessageSyncController
import app.message.sender.MessageSyncManager
import channel.BaseChannel
import channel.ChannelType
import channel.FeedChannel
import channel.GroupChannel
import channel.OpenChannel
import com.sendbird.android.internal.utils.ByteUnit
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicBoolean

class ChannelCacheManager(
    private val context: ClientContext,
    private val requestQueue: RequestSender,
    channelManager: ChannelManager,
    private val apiClient: CacheDatabase,
    private val notifier: (((ChannelEventHandler) -> Unit) -> Unit),
    internal val memoryCache: CacheRepository = MessageDataSource(context, apiClient),
    private val cache: ChannelCache = ChannelDataSource(
        context,
        apiClient,
        ChannelInstanceCreator(channelManager)
    ),
    private val dbCache: ChannelLifecycleListener = ChannelSyncManager(context, channelManager, cache),
    private val syncer: MessageSyncController = MessageSyncManager(context, channelManager),
) : CacheRepository by memoryCache,
    ChannelCache by cache,
    ChannelLifecycleListener by dbCache,
    MessageSyncController by syncer {

    private val started = AtomicBoolean()
    /**
     * Byte limit for the app's database files, computed once from the configured maximum size
     * given in megabytes.
     */
    private var cacheSizeBytes: Long

    init {
        cacheSizeBytes = ByteUnit.MEGABYTE.toByte(context.localCacheConfig.maxSize)
        // Registering here makes each message chunk reset on the channel cache first dispose that
        // channel's sync through this manager.
        cache.register(
            ChannelResetListener(this)
        )
    }

    // Clears both caches and the shared open channel instances.
    override fun flush() {
        cache.clearCache()
        memoryCache.flush()
        val openChannels = OpenChannel.cache
        // OpenChannel.cache is shared, so it is cleared while holding its own lock.
        synchronized(openChannels) {
            openChannels.clear()
        }
    }

    /**
     * Open only when both the database client and the message repository are open.
     */
    override fun isOpen(): Boolean = apiClient.isOpen() && memoryCache.isOpen()

    fun deleteChannel(
        channelUrl: String,
        clearUnreadCount: Boolean = false,
    ): Int = deleteChannels(listOf(channelUrl), clearUnreadCount)

    fun deleteChannels(
        channelUrls: List<String>,
        clearUnreadCount: Boolean,
    ): Int {
        // The returned count comes only from the channel row deletion; the message deletion count
        // is discarded.
        syncer.dispose(channelUrls)
        getMessageCount(channelUrls, null)
        return cache.deleteChannel(channelUrls, clearUnreadCount)
    }

    fun getMessageCount(
        channelUrls: List<String>,
        filter: com.sendbird.android.message.SendingStatus?,
    ): Long {
        syncer.dispose(channelUrls)
        // Every caller in this class passes a null filter, so all messages of the channels are
        // deleted.
        return deleteMessages(channelUrls, filter).second
    }

    fun updateMessages(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Boolean {
        // The flag says whether anything changed; the events in the list are delivered whatever
        // the flag is.
        val result = upsertMessages(channel, messages)
        val hasUpdate = result.first
        val updates = result.second
        notifier {
            updates.forEach(it::onEvent)
        }
        return hasUpdate
    }

    /** The channel half of this cache. */
    val channelDataSource: ChannelCache get() = cache

    /** The message half of this cache. */
    val messageDataSource: CacheRepository get() = memoryCache

    /** True while old messages are being deleted to bring the database under its size limit. */
    val isReducingDbSize = AtomicBoolean(false)

    /**
     * Deletes the oldest cached messages of the channels, channel by channel starting with the
     * least recently active, while the database file is larger than the configured size.
     */
    fun reduceDbSizeIfExceedsMaxSize() {
        val app = context.applicationContext
        // Sums the lengths of all the app's database files on each call, so the loop sees the
        // effect of each deletion.
        val size = { app.databaseList().sumOf { app.getDatabasePath(it).length() } }
        if (!isOpen() || size() <= cacheSizeBytes) return
        // Only one reduction runs at a time, and the finally block clears the flag even if a
        // deletion throws.
        if (!isReducingDbSize.compareAndSet(false, true)) return
        try {
            // A channel with no last message sorts by its own creation time, so last messages at
            // 100 and 200 plus an empty channel created at 50 give the order 50, 100, 200.
            val channels = getGroupChannels().sortedBy { it.lastMessage?.createdAt ?: it.createdAt }
            for (channel in channels) {
                if (size() <= cacheSizeBytes) break
                getMessageCount(listOf(channel.url), null)
                resetMessageChunk(listOf(channel.url))
            }
        } finally {
            isReducingDbSize.set(false)
        }
    }

    /** Stops the channel and message sync of the connection. */
    fun stopSyncManagers() {
        // Disconnect handling runs before the message sync controller is stopped.
        onDisconnected()
        stop()
    }

    /**
     * `and` evaluates both sides, so the message database is cleared even if the channel clear
     * fails; true only when both succeed.
     */
    override fun clearDb(): Boolean = cache.clearDb() and memoryCache.clearDb()

    /** Empties both caches and the database. */
    fun clear() {
        flush()
        clearDb()
    }

    private class ChannelInstanceCreator(
        private val channelManager: ChannelManager
    ) : Function2<ChannelType, JsonObject, BaseChannel> {
        /**
         * The exhaustive when needs a new branch for any added ChannelType.
         */
        override fun invoke(type: ChannelType, obj: JsonObject): BaseChannel {
            return when (type) {
                ChannelType.OPEN -> {
                    OpenChannel(channelManager.appContext, channelManager, channelManager.subscriptionManager, obj)
                }
                ChannelType.GROUP -> {
                    GroupChannel(channelManager.appContext, channelManager, channelManager.subscriptionManager, obj)
                }
                ChannelType.FEED -> {
                    FeedChannel(channelManager.appContext, channelManager, channelManager.subscriptionManager, obj)
                }
            }
        }
    }
}
