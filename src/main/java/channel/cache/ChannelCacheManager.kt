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
import com.sendbird.android.internal.utils.ByteUnit as b_2
import com.google.gson.JsonObject as JsonObject2
import sorting.ChannelSortKey
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Combines a message cache, a channel cache, a lifecycle listener and a sync controller,
 * delegating each interface to the matching collaborator so callers see one object.
 */
class ChannelCacheManager(
    private val context: ClientContext,
    private val requestQueue: RequestSender,
    channelManager: ChannelManager,
    private val apiClient: CredentialService,
    private val notifier: (((ChannelEventHandler) -> Unit) -> Unit),
    private val memoryCache: CacheRepository = MessageDataSource(context, apiClient),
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

    /**
     * Starts false; nothing in this class sets it.
     */
    private val started = AtomicBoolean()
    private var cacheSizeBytes: Long
    private val comparator: Comparator<ChannelSortKey>

    init {
        cacheSizeBytes = b_2.MEGABYTE.toByte(context.localCacheConfig.maxSize)
        comparator = com.google.firebase.crashlytics.internal.common.c_2.c
        // Registers a reset listener so the cache can ask this manager to dispose sync state for a
        // channel before its messages are reset.
        cache.addListener(
            ChannelResetListener(this)
        )
    }

    // Clears both caches and the shared open channel instances.
    override fun flush2() {
        cache.flush2()
        memoryCache.flush2()
        // OpenChannel.cachedChannels is shared across instances, so clearing it happens under its
        // own lock.
        val openChannels = OpenChannel.cachedChannels
        synchronized(openChannels) {
            openChannels.clear()
        }
    }

    /**
     * Reports open only when both the channel cache and the message cache are open.
     */
    override fun isOpen(): Boolean = cache.isOpen() && memoryCache.isOpen()

    fun deleteChannel(
        channelUrl: String,
        clearUnreadCount: Boolean = false,
    ): Int = deleteChannels2(listOf(channelUrl), clearUnreadCount)

    /**
     * Sync work is disposed and the channels' messages and in-memory entries are dropped before
     * the channel rows are deleted, so no sync job writes into a channel that is being removed.
     */
    override fun deleteChannels2(
        channelUrls: List<String>,
        clearUnreadCount: Boolean,
    ): Int {
        syncer.dispose(channelUrls)
        getMessageCount(channelUrls, null)
        return cache.deleteChannels2(channelUrls, clearUnreadCount)
    }

    /**
     * Despite its name, this disposes sync, evicts the channels and deletes their messages; it
     * returns the second value from deleteMessages. A null filter is passed when deleting
     * channels.
     */
    fun getMessageCount(
        channelUrls: List<String>,
        filter: com.sendbird.android.message.SendingStatus?,
    ): Long {
        syncer.dispose(channelUrls)
        evictChannels(channelUrls)
        return deleteMessages(channelUrls, filter).second
    }

    /**
     * Handlers are notified of every update even when the returned flag is false; the flag only
     * reflects result.first.
     */
    fun updateMessages(
        channel: BaseChannel,
        messages: List<BaseMessage>
    ): Boolean {
        val result = upsertMessages2(channel, messages)
        val hasUpdate = result.first
        val updates = result.second
        notifier {
            updates.forEach(it::onEvent)
        }
        return hasUpdate
    }

    private class ChannelInstanceCreator(
        private val channelManager: ChannelManager
    ) : Function2<ChannelType, JsonObject2, BaseChannel> {
        /**
         * The when covers every ChannelType, so adding a type without a branch here fails to
         * compile.
         */
        override fun invoke(type: ChannelType, obj: JsonObject2): BaseChannel {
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
