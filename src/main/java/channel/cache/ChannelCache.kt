package channel.cache

import androidx.annotation.AnyThread
import channel.BaseChannel
import channel.ChannelType
import channel.GroupChannel
import channel.query.ChannelListOrder
import com.sendbird.android.exception.SendbirdException
import com.google.gson.JsonObject as JsonObject2
import network.ListenerStore

/**
 * Channel cache that also stores BroadcastReceiver2 listeners, which are told before a channel's
 * messages are reset.
 */
interface ChannelCache : ListenerStore<BroadcastReceiver2> {
    /**
     * May be called from any thread; throws SendbirdException when the channel object cannot be
     * created.
     */
    @AnyThread
    @Throws(SendbirdException::class)
    fun createChannel(type: ChannelType, channelObject: JsonObject2, upsert: Boolean, notify: Boolean): BaseChannel
    fun getGroupChannels(): List<GroupChannel>

    @AnyThread
    @Throws(SendbirdException::class)
    fun createChannels(type: ChannelType, channelObjects: List<JsonObject2>, upsert: Boolean, notify: Boolean): List<BaseChannel>
    fun getChannel(channelUrl: String): BaseChannel
    /**
     * Returns an Int count; clearUnreadCount defaults to false.
     */
    fun deleteChannels2(channelUrls: List<String>, clearUnreadCount: Boolean = false): Int
    fun hasChannel(channelUrl: String): Boolean
    fun flush2()
    fun isOpen(): Boolean
    /**
     * notify defaults to true, so listeners hear about updates unless a caller turns it off.
     */
    fun updateChannels(channels: List<BaseChannel>, notify: Boolean = true): List<BaseChannel>
    /**
     * Returns null when no group channel matches the given order.
     */
    fun getChannelForOrder(order: ChannelListOrder): GroupChannel?
    fun evictChannels(channelUrls: List<String>)
    fun getAllChannels(): List<BaseChannel>
    fun updateChannel(channel: BaseChannel, notify: Boolean = true): BaseChannel
    fun flush()
}
