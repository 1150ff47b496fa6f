/*
 * Keeps an in-memory map of channels keyed by channel URL, builds or refreshes channels from
 * server JSON, and mirrors group and feed channels into a database through the base class's
 * runDbOperation and runDbTask helpers. The create-or-update entry points take the lock and build
 * or refresh each channel from its JSON. They then pass the results to updateChannels, which
 * stores them in the map and persists them only when the context is active and persist is set.
 * Deletion, clearing and message-chunk resets change the map and the channels first, then the DAO.
 * Clearing and resets also broadcast to the registered receivers.
 */
package channel.cache

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.chat.ClientContext
import channel.BaseChannel
import channel.ChannelType
import channel.FeedChannel
import channel.GroupChannel
import channel.OpenChannel
import channel.query.ChannelListOrder
import channel.withChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdMalformedDataException
import dao.ChannelDao
import app.util.getAsOrNull
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import com.google.gson.JsonObject
import kotlin.concurrent.withLock
import app.log.Logger2 as Logger
import network.Broadcaster
import network.ListenerStore

class ChannelDataSource(
    override val context: ClientContext,
    override val db: CacheDatabase,
    private val createChannelInstance: (ChannelType, JsonObject) -> BaseChannel,
    private val broadcaster: Broadcaster<ChannelBroadcastReceiver> = Broadcaster(false)
) : BaseDataSource<ChannelDao>(context, db), ChannelCache, ListenerStore<ChannelBroadcastReceiver> by broadcaster {

    /**
     * Main cache. It is a concurrent map, so lookups and snapshots can read it without taking the
     * lock.
     */
    private val channelMap = ConcurrentHashMap<String, BaseChannel>()
    /**
     * Serializes the create-or-update paths and loadAll, so a lookup-then-insert for one URL is
     * not interleaved with another writer.
     */
    private val lock = ReentrantLock()

    @AnyThread
    override fun createOrUpdateChannel(
        type: ChannelType,
        channelObject: JsonObject,
        dirty: Boolean,
        insert: Boolean
    ): BaseChannel {
        lock.withLock {
            try {
                return createOrUpdateChannel(type, channelObject, dirty)
                    .also { updateChannel(it, insert) }
            } catch (e: Exception) {
                // Every failure, including JSON without a channel_url, reaches the caller as a
                // SendbirdException with code 0.
                throw SendbirdException(e, 0)
            }
        }
    }

    @WorkerThread
    override fun deleteChannel(channelUrls: List<String>, keepMemCache: Boolean): Int {
        Logger.log(">> ChannelDataSource::deleteChannels() channel urls=$channelUrls, keepMemCache=$keepMemCache")
        // Only URLs found in the map are passed on for deletion. For urls [a, b] with only a
        // cached, deleteAll gets [a] and b stays in the database.
        val deletedUrls = channelUrls.mapNotNull { channelUrl ->
            val channel = if (keepMemCache) {
                getChannel(channelUrl)
            } else {
                // When the memory cache is not kept, each removed channel also has its last
                // message cleared.
                channelMap.remove(channelUrl)?.also { withChannel(it, ChannelLastMessageClearer) }
            }
            channel?.url
        }
        return if (deletedUrls.isNotEmpty()) {
            runDbOperation(0, false) { dao: ChannelDao -> dao.deleteAll(deletedUrls) }
        } else {
            // Nothing was cached, so the DAO is not called.
            0
        }
    }

    @AnyThread
    override fun getGroupChannels(): List<GroupChannel> =
        channelMap.values.filterIsInstance<GroupChannel>()

    @AnyThread
    override fun createOrUpdateChannels(
        type: ChannelType,
        channelObjects: List<JsonObject>,
        dirty: Boolean,
        persist: Boolean
    ): List<BaseChannel> =
        lock.withLock {
            try {
                channelObjects.map { createOrUpdateChannel(type, it, dirty) }
                    .also { updateChannels(it, persist) }
            } catch (e: Exception) {
                throw SendbirdException(e, 0)
            }
        }

    @AnyThread
    override fun getChannel(channelUrl: String): BaseChannel? =
        channelMap[channelUrl]

    override fun getDao(): ChannelDao? {
        return db.getChannelDao()
    }

    /**
     * An empty URL is answered false without a map lookup.
     */
    override fun containsChannel(channelUrl: String): Boolean =
        if (channelUrl.isEmpty()) false else channelMap.containsKey(channelUrl)

    @AnyThread
    @VisibleForTesting
    fun createOrUpdateChannel(type: ChannelType, obj: JsonObject, dirty: Boolean): BaseChannel {
        // The JSON must carry a string channel_url, or the method throws before anything is
        // touched.
        val url = obj.getAsOrNull<String>("channel_url")
            ?: throw SendbirdMalformedDataException(
                "Expected ${String::class.java.simpleName} value with key=channel_url in $obj."
            )
        Logger.log(">> LocalCacheManager::createOrUpdateChannel() channel type=$type, channel url=$url, dirty=$dirty")
        // An uncached URL gets a fresh instance tagged with the dirty flag. It is not put into the
        // map here; updateChannels or cacheChannel does that.
        val oldChannel = getChannel(url) ?: return createChannelInstance(type, obj).also { it.isDirty = dirty }
        // dirty data never overwrites a cached channel that is clean
        val shouldUpdate = if (dirty) oldChannel.isDirty else true
        // If the cached instance is not the class that type names, nothing is updated and the
        // cached channel is returned unchanged.
        when (type) {
            ChannelType.GROUP -> {
                if (oldChannel is GroupChannel && shouldUpdate) {
                    // ephemeral channels keep the locally known last message and unread counts
                    if ((obj.getAsOrNull<Boolean>("is_ephemeral") ?: false) && !dirty) {
                        // These values are written into the incoming JSON before fromJson runs, so
                        // the refresh keeps them. This mutates the caller's object.
                        oldChannel.lastMessage?.let { obj.add("last_message", it.toJson()) }
                        obj.addProperty("unread_message_count", oldChannel.unreadMessageCount)
                        obj.addProperty("unread_mention_count", oldChannel.unreadMentionCount)
                    }
                    oldChannel.fromJson(obj)
                    oldChannel.isDirty = dirty
                }
            }
            ChannelType.OPEN -> {
                if (oldChannel is OpenChannel && shouldUpdate) {
                    oldChannel.fromJson(obj)
                    oldChannel.isDirty = dirty
                }
            }
            ChannelType.FEED -> {
                if (oldChannel is FeedChannel && shouldUpdate) {
                    oldChannel.fromJson(obj)
                    oldChannel.isDirty = dirty
                }
            }
        }
        return oldChannel
    }

    @AnyThread
    fun cacheChannel(channel: BaseChannel) {
        // While disconnected, nothing is cached, so a freshly created channel is returned without
        // being kept in the map.
        if (context.isDisconnected) {
            return
        }

        Logger.log("channel: ${channel.url}")
        channelMap[channel.url] = channel
    }

    @AnyThread
    override fun clearCache() {
        Logger.log(">> ChannelDataSource::clearCache()")
        channelMap.clear()
    }

    @WorkerThread
    override fun clearDb(): Boolean {
        Logger.log(">> ChannelDataSource::clearDb()")
        Logger.log(">> ChannelDataSource::resetAllMessageChunk()")
        // The snapshot is taken before iterating, so later map changes do not affect this loop.
        val channelList = channelMap.values.toList()
        channelList.forEach {
            broadcaster.broadcast(ChannelBroadcastAction(it))
            withChannel(it, GroupChannelLastMessageClearer)
        }
        resetMessageChunks(channelList)
        // The database is cleared only after the in-memory channels and their chunks have been
        // reset.
        return runDbOperation(true, true, ClearChannelsAction)
    }

    @WorkerThread
    override fun updateChannels(channels: List<BaseChannel>, persist: Boolean): List<BaseChannel> {
        Logger.log(">> ChannelDataSource::upsertChannels() ${channels.size}")
        channels.forEach {
            cacheChannel(it)
        }
        // Only group and feed channels go to the database. Open channels live in memory only.
        val supportedChannels = channels.filter {
            it is GroupChannel || it is FeedChannel
        }
        Logger.log("supported channels: ${supportedChannels.map { it.url }}")
        // Persisting needs an active context, at least one supported channel, and persist set.
        // Otherwise the channels are cached but not written.
        if (context.isActive && supportedChannels.isNotEmpty() && persist) {
            runDbTask(true) { dao: ChannelDao -> dao.upsertAll(supportedChannels) }
        }
        return channels
    }

    @WorkerThread
    override fun getChannelForOrder(order: ChannelListOrder): GroupChannel? =
        getGroupChannels().sortedWith(ChannelComparator(order)).firstOrNull()

    @WorkerThread
    override fun resetMessageChunk(channelUrls: List<String>) {
        Logger.log(">> ChannelDataSource::resetMessageChunk(). channels size: ${channelUrls.size}")
        // URLs that are not in the map are skipped silently.
        val channels = channelUrls.mapNotNull { channelMap[it] }
        channels.forEach { channel ->
            withChannel(channel) { groupChannel ->
                broadcaster.broadcast(ChannelBroadcastHandler(channel))
                groupChannel.setLastMessage(null)
            }
        }
        resetMessageChunks(channels)
    }

    @AnyThread
    override fun getAllChannels(): List<BaseChannel> = channelMap.values.toList()

    @WorkerThread
    override fun updateChannel(channel: BaseChannel, insert: Boolean): BaseChannel = channel.also {
        Logger.log(">> ChannelDataSource::upsertChannel(), channel url: ${channel.url}, type: ${channel.channelType}, insert: $insert, chann: ${channel.describe()}")
        // The insert flag is passed on as updateChannels' persist flag.
        updateChannels(listOf(it), insert)
    }

    @WorkerThread
    override fun loadAll() {
        Logger.log(">> ChannelDataSource::loadAll()")
        lock.withLock {
            // Holding the lock keeps the load from interleaving with concurrent create-or-update
            // calls.
            runDbTask(Unit, LoadAllChannelsTask(this))
        }
    }

    /** Drops the synced message ranges of [channels], in memory and in the database. */
    private fun resetMessageChunks(channels: List<BaseChannel>) {
        channels.forEach { withChannel(it) { groupChannel -> groupChannel.updateMessageChunk(null) } }
        // As in updateChannels, only group and feed channels are written back, and only while the
        // context is active.
        val stored = channels.filter { it is GroupChannel || it is FeedChannel }
        if (context.isActive && stored.isNotEmpty()) {
            runDbTask(false) { dao: ChannelDao -> dao.upsertAll(stored) }
        }
    }
}
