package channel.cache

import androidx.annotation.AnyThread
import channel.BaseChannel
import channel.ChannelType
import channel.GroupChannel
import channel.query.ChannelListOrder
import com.sendbird.android.exception.SendbirdException
import com.google.gson.JsonObject
import network.ListenerStore

/**
 * Channel cache that also stores ChannelBroadcastReceiver listeners, which are told before a channel's
 * messages are reset.
 */
interface ChannelCache : ListenerStore<ChannelBroadcastReceiver> {
    /**
     * May be called from any thread; throws SendbirdException when the channel object cannot be
     * created.
     */
    @AnyThread
    @Throws(SendbirdException::class)
    fun createOrUpdateChannel(type: ChannelType, channelObject: JsonObject, dirty: Boolean, insert: Boolean): BaseChannel
    fun getGroupChannels(): List<GroupChannel>

    @AnyThread
    @Throws(SendbirdException::class)
    fun createOrUpdateChannels(type: ChannelType, channelObjects: List<JsonObject>, dirty: Boolean, persist: Boolean): List<BaseChannel>
    fun getChannel(channelUrl: String): BaseChannel?
    /**
     * Returns the number of deleted rows; keepMemCache leaves the channels in memory.
     */
    fun deleteChannel(channelUrls: List<String>, keepMemCache: Boolean = false): Int
    fun containsChannel(channelUrl: String): Boolean
    fun clearCache()
    fun clearDb(): Boolean
    /**
     * persist defaults to true, so updates reach the database unless a caller turns it off.
     */
    fun updateChannels(channels: List<BaseChannel>, persist: Boolean = true): List<BaseChannel>
    /**
     * Returns null when no group channel matches the given order.
     */
    fun getChannelForOrder(order: ChannelListOrder): GroupChannel?
    fun resetMessageChunk(channelUrls: List<String>)
    fun getAllChannels(): List<BaseChannel>
    fun updateChannel(channel: BaseChannel, insert: Boolean = true): BaseChannel
    fun loadAll()
}
